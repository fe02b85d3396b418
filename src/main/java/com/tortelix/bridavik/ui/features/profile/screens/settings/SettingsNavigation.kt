/*
 * NavController extensions, one per settings destination, each a plain navigate call to a literal
 * route string or a NavigationRoutes constant. No navigation options are passed, so each call
 * pushes a new back-stack entry even when that destination is already on top. The literal strings
 * must match the routes registered in the navigation graph.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import androidx.navigation.NavController
import com.tortelix.bridavik.ui.navigation.NavigationRoutes

// The settings entries' destinations, one per entry of SettingsScreenEntryOrder (and the login
// methods page that the profile edit page opens).

fun NavController.navigateToProfileEdit() = navigate("profile_edit")
/**
 * SettingsScreen's entry switch never calls this one.
 */
fun NavController.navigateToLoginMethods() = navigate("profile_login_methods")
fun NavController.navigateToAiBlocker() = navigate("ai_blocker")
/**
 * The 打卡提醒 entry opens the combined reminders and protection hub rather than the check-in page
 * directly.
 */
fun NavController.navigateToReminders() = navigate("profile_reminders_and_protection")
fun NavController.navigateToAppData() = navigate("app_data")
fun NavController.navigateToWidgetManagement() = navigate("profile_widget_management")
/**
 * The NavigationRoutes constants lead into the home, forum and games features, not the profile
 * screens.
 */
fun NavController.navigateToHomeCommunityHelp() = navigate(NavigationRoutes.Home.COMMUNITY_HELP)
fun NavController.navigateToMemberCenter() = navigate("member_center")
fun NavController.navigateToAchievementShare() = navigate("profile_achievement_share")
fun NavController.navigateToHomeReasons() = navigate(NavigationRoutes.Home.REASONS)
fun NavController.navigateToAnnualSurvey() = navigate("profile_annual_survey")
fun NavController.navigateToMyContent() = navigate(NavigationRoutes.Forum.MY_CONTENT)
fun NavController.navigateToMyFavorites() = navigate(NavigationRoutes.Forum.MY_FAVORITES)
fun NavController.navigateToGamesHub() = navigate(NavigationRoutes.Games.HUB)
fun NavController.navigateToRecoveryProgress() = navigate("profile_recovery_progress")
fun NavController.navigateToAppearance() = navigate("profile_appearance")
fun NavController.navigateToHomeContentManagement() = navigate("profile_home_content_management")
fun NavController.navigateToCloudSync() = navigate("profile_cloud_sync")
fun NavController.navigateToFeedback() = navigate("feedback")
fun NavController.navigateToAboutApp() = navigate("about_app")
