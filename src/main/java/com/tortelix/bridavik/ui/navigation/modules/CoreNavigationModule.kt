/*
 * Registers the core Compose navigation destinations: the app usage data pages, the diary, the
 * profile and settings pages, the recovery progress flow, feedback, payment and a generic WebView
 * page. Each destination is a route string bound to a screen, and that screen's callbacks call
 * back into the shared NavHostController, either to push another route or to pop the back stack.
 * The view models passed into the registration function are handed to several destinations, so
 * those screens work on the same instances. Some destinations declare path or query arguments that
 * are parsed here, while others declare arguments but never read them in this module.
 */
package com.tortelix.bridavik.ui.navigation.modules

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodScope
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.feature.appearance.AppearanceRoute
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailScreen
import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreen
import com.tortelix.bridavik.ui.features.appdata.report.WeeklyReportScreen
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionScreen
import com.tortelix.bridavik.ui.features.diary.screens.DiaryEditScreen
import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreen
import com.tortelix.bridavik.ui.features.profile.screens.AboutAppScreen
import com.tortelix.bridavik.ui.features.profile.screens.CloudSyncScreen
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreen
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreen
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreen
import com.tortelix.bridavik.ui.features.profile.screens.HomeContentManagementScreen
import com.tortelix.bridavik.ui.features.profile.screens.MemberCenterScreen
import com.tortelix.bridavik.ui.features.profile.screens.PermissionManagementScreen
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreen
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyScreen
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeEntryScreen
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentScreen
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressScreen
import com.tortelix.bridavik.ui.features.profile.screens.refund.RefundCenterScreen
import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderScreen
import com.tortelix.bridavik.ui.features.profile.screens.reminder.RemindersAndProtectionScreen
import com.tortelix.bridavik.ui.features.profile.screens.settings.LoginMethodsScreen
import com.tortelix.bridavik.ui.features.profile.screens.settings.PersonalizationSettingsScreen
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreen
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementActions
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreen
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreen
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetCustomEditScreen
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreen
import com.tortelix.bridavik.ui.features.webview.WebViewScreen
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermEvidenceCorrectionTarget
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel

/**
 * 核心 UI 导航模块：App 数据页、次级数据页和设置页的统一注册入口。
 */
internal object CoreNavigationModule {

    /**
     * Extension on NavGraphBuilder, so it must be called inside a NavHost graph builder. Every
     * destination below captures navController and the view models from this call.
     * appDataViewModel and appInfoViewModel go to both the app data overview and the app detail
     * page, so both pages read the same state.
     */
    fun NavGraphBuilder.addCoreNavigation(
        navController: NavHostController,
        appDataViewModel: AppDataViewModel,
        appInfoViewModel: AppInfoViewModel,
        authViewModel: AuthViewModel,
        cloudSyncSessionViewModel: CloudSyncSessionViewModel
    ) {
        // Start of the app data section. onAppClick ignores its second and third arguments and
        // builds the detail route from the package name alone. The permission and weekly report
        // buttons push fixed routes that are registered further down in this module.
        composable("app_data") {
            AppDataScreen(
                viewModel = appDataViewModel,
                appInfoViewModel = appInfoViewModel,
                onAppClick = { packageName, _, _ ->
                    navController.navigate(
                        NavigationRoutes.AppData.getAppDetailRoute(packageName)
                    )
                },
                onWeeklyReportClick = {
                    navController.navigate("app_data_weekly_report")
                },
                onPermissionClick = {
                    navController.navigate("permission_management")
                },
                onBackClick = {
                    navController.popBackStack()
                }
            )
        }

        // packageName is a required path segment of type string. Because it is not nullable, a
        // route without the segment does not match this destination.
        composable(
            route = "app_data_app_detail/{packageName}",
            arguments = listOf(
                navArgument("packageName") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val packageName = backStackEntry.arguments?.getString("packageName") ?: ""
            // onMore opens the same permission_management page as the overview's permission
            // button. Back pops the stack and returns to whatever page pushed the detail route.
            AppDetailScreen(
                packageName = packageName,
                appDataViewModel = appDataViewModel,
                appInfoViewModel = appInfoViewModel,
                onNavigateBack = {
                    navController.popBackStack()
                },
                onMore = {
                    navController.navigate("permission_management")
                }
            )
        }

        composable("app_data_weekly_report") {
            WeeklyReportScreen(
                onBackClick = {
                    navController.popBackStack()
                }
            )
        }

        // The course route gets its content from the prebuilt courseScreen lambda in
        // ComposableSingletonsCoreNavigationModule, so nothing from this call, such as
        // navController or the view models, is passed to it.
        composable("course", content = ComposableSingletonsCoreNavigationModule.courseScreen)

        // Calendar destinations are registered by addCalendarNavigation on the same builder and
        // with the same controller, in between the app data and diary routes.
        addCalendarNavigation(navController)

        composable("diary") {
            // Editing from the diary list always passes fromConfession = false, so entries opened
            // from here are never shown read-only.
            DiaryScreen(
                onBackClick = {
                    navController.popBackStack()
                },
                onEditClick = { diaryId ->
                    navController.navigate(NavigationRoutes.Diary.getDiaryEditRoute(diaryId, false))
                }
            )
        }

        // Both arguments are optional query parameters. diaryId is declared as a nullable string
        // and defaults to null, and fromConfession defaults to false. So a bare "diary_edit" also
        // matches and opens the editor with no entry id.
        composable(
            route = "diary_edit?diaryId={diaryId}&fromConfession={fromConfession}",
            arguments = listOf(
                navArgument("diaryId") { type = NavType.StringType; nullable = true; defaultValue = null },
                navArgument("fromConfession") { type = NavType.BoolType; defaultValue = false }
            )
        ) { backStackEntry ->
            val diaryId = backStackEntry.arguments?.getString("diaryId")?.toLongOrNull()
            val fromConfession = backStackEntry.arguments?.getBoolean("fromConfession") ?: false
            // diaryId is converted with toLongOrNull, so a missing or non-numeric id reaches the
            // screen as null. fromConfession becomes readOnly, so for example
            // diary_edit?diaryId=42&fromConfession=true opens entry 42 without allowing edits.
            DiaryEditScreen(
                modifier = Modifier.fillMaxSize(),
                diaryId = diaryId,
                readOnly = fromConfession,
                onNavigateBack = {
                    navController.popBackStack()
                }
            )
        }

        composable("echarts", content = ComposableSingletonsCoreNavigationModule.echartsScreen)

        // The route named "logout" shows SettingsScreen. That screen gets the controller and
        // authViewModel itself rather than callbacks.
        composable("logout") {
            SettingsScreen(navController = navController, authViewModel = authViewModel)
        }
        composable("profile_login_methods") {
            LoginMethodsScreen(onBackClick = { navController.popBackStack() })
        }
        composable("profile_appearance") {
            AppearanceRoute(onNavigateBack = { navController.popBackStack() })
        }
        composable("profile_personalization") {
            PersonalizationSettingsScreen(onNavigateBack = { navController.popBackStack() })
        }

        // ShareAchievementActions is built from three positional lambdas in this order: go back,
        // return home, and open the forum post composer prefilled with a title, content and
        // images.
        composable("profile_achievement_share") {
            ShareAchievementScreen(
                actions = ShareAchievementActions(
                    { navController.popBackStack() },
                    {
                        // popUpTo("home") with inclusive removes the existing home entry and
                        // everything above it, and launchSingleTop then places exactly one home on
                        // top. Leaving the share page this way therefore never stacks a second
                        // home screen.
                        navController.navigate("home") {
                            popUpTo("home") { inclusive = true }
                            launchSingleTop = true
                        }
                    },
                    { title, content, imageUris ->
                        navController.navigate(
                            NavigationRoutes.Forum.getCreatePostRoute(
                                prefillTitle = title,
                                prefillContent = content,
                                prefillImageUris = listOf(imageUris)
                            )
                        )
                    }
                )
            )
        }

        // The recovery progress page routes each recommendation or selected period to a concrete
        // activity route. Its refresh action opens the long-term change entry page.
        composable("profile_recovery_progress") {
            RecoveryProgressScreen(
                onNavigateBack = { navController.popBackStack() },
                onRecommendationAction = { action ->
                    when (action) {
                        // DAILY_CHECKIN and NATURAL_ACTIVITY share the normal-mode dopamine
                        // check-in route. REFLECTION_DIARY opens a new diary entry with no id. The
                        // onPeriodSelected handler below maps the string keys daily_checkin,
                        // natural_activity and reflection_diary onto these same routes.
                        RecoveryRecommendationAction.DAILY_CHECKIN,
                        RecoveryRecommendationAction.NATURAL_ACTIVITY ->
                            navController.navigate("activity_dopamine_checkin?mode=normal")
                        RecoveryRecommendationAction.REFLECTION_DIARY ->
                            navController.navigate(NavigationRoutes.Diary.getDiaryEditRoute(fromConfession = false))
                    }
                },
                onCategorySelected = { instanceId ->
                    navController.navigate(NavigationRoutes.Profile.proactiveProtectionMoment(instanceId))
                },
                onPeriodSelected = { snapshot ->
                    val record: NextDecisionRecord? = when (val resolution = snapshot.resolution) {
                        is NextDecisionResolution.Ready -> resolution.record
                        is NextDecisionResolution.NoDecision -> resolution.record
                        else -> null
                    }
                    when (record?.instance?.actionKey) {
                        "daily_checkin", "natural_activity" ->
                            navController.navigate("activity_dopamine_checkin?mode=normal")
                        "reflection_diary" ->
                            navController.navigate(NavigationRoutes.Diary.getDiaryEditRoute(fromConfession = false))
                        // 其他动作进入对应周期的行动页
                        else -> if (record != null) {
                            // This branch runs only when the selected period has a record and its
                            // actionKey matches none of the three keys above. The record is taken
                            // from a Ready or a NoDecision resolution, and any other resolution
                            // yields null, so selecting such a period navigates nowhere. The route
                            // carries the snapshot source's scope wire value, its period id and
                            // timezone, and the record's instance id.
                            navController.navigate(
                                NavigationRoutes.Activity.periodActionRoute(
                                    snapshot.source.scope.wireValue,
                                    snapshot.source.periodId,
                                    snapshot.source.timezone,
                                    record.instance.id
                                )
                            )
                        }
                    }
                },
                onRefresh = { navController.navigate("profile_recovery_progress/long_term_change") }
            )
        }

        // The long-term change page sends each evidence correction target to its own page. A
        // relapse goes to deep reflection by submission id, and an SOS event goes to emergency
        // help by event id.
        composable("profile_recovery_progress/long_term_change") {
            LongTermChangeEntryScreen(
                onNavigateBack = { navController.popBackStack() },
                onCorrectionTarget = { target ->
                    when (target) {
                        is LongTermEvidenceCorrectionTarget.Relapse ->
                            navController.navigate(NavigationRoutes.Activity.deepReflectionRoute(target.submissionId))
                        is LongTermEvidenceCorrectionTarget.SOS ->
                            navController.navigate(NavigationRoutes.emergencyHelpRoute(target.eventId))
                        // popBackStack(route, false) returns true when the progress page is
                        // already on the stack; it then pops back to it and leaves it visible.
                        // Only when it returns false is a fresh copy pushed, so the stack never
                        // holds two progress pages.
                        LongTermEvidenceCorrectionTarget.RecoveryProgress -> {
                            // 返回栈中没有恢复进度页时才新开
                            if (!navController.popBackStack("profile_recovery_progress", false)) {
                                navController.navigate("profile_recovery_progress")
                            }
                        }
                    }
                },
                onViewYearReason = { navController.navigate("home_reasons") }
            )
        }

        // instanceId is a required path segment, and openSource is an optional query parameter
        // that defaults to "app_card". Neither argument is read in this block.
        composable(
            route = "proactive_protection_moment/{instanceId}?openSource={openSource}",
            arguments = listOf(
                navArgument("instanceId") { type = NavType.StringType },
                navArgument("openSource") { type = NavType.StringType; defaultValue = "app_card" }
            )
        ) {
            // Starting an action builds the period action route with the PROACTIVE scope. The
            // instance's instanceId takes the period id position and decisionInstanceId the
            // instance id position. Unlike the four-argument call used from the progress page, it
            // also passes the issue time, the expiry time and the delivery installation id.
            ProactiveProtectionMomentScreen(
                onNavigateBack = { navController.popBackStack() },
                onOpenGeneralTools = { navController.navigate("activity_dopamine_checkin?mode=normal") },
                onStartAction = { instance ->
                    navController.navigate(
                        NavigationRoutes.Activity.periodActionRoute(
                            NextDecisionPeriodScope.PROACTIVE.wireValue,
                            instance.instanceId,
                            instance.timezone,
                            instance.decisionInstanceId,
                            instance.issuedAtMs,
                            instance.expiresAtMs,
                            instance.deliveryInstallationId
                        )
                    )
                }
            )
        }

        // CloudSyncScreen receives the cloudSyncSessionViewModel passed into addCoreNavigation and
        // does not get a new one for this destination.
        composable("profile_cloud_sync") {
            CloudSyncScreen(
                onNavigateBack = { navController.popBackStack() },
                cloudSyncSessionViewModel = cloudSyncSessionViewModel
            )
        }

        // 「提醒与保护」入口
        // 内容 = 打卡提醒卡 + 恢复进度卡的容器聚合
        composable("profile_reminders_and_protection") {
            // A container page whose two cards open the check-in reminder route and the recovery
            // progress route, both registered in this module.
            RemindersAndProtectionScreen(
                onBackClick = { navController.popBackStack() },
                onCheckinClick = { navController.navigate("profile_checkin_reminder") },
                onRecoveryClick = { navController.navigate("profile_recovery_progress") }
            )
        }
        // 打卡提醒
        composable("profile_checkin_reminder") {
            // The check-in reminder page only needs a back action. It is normally reached from the
            // reminders and protection container above.
            CheckinReminderScreen(onNavigateBack = { navController.popBackStack() })
        }

        // The annual survey page takes only a back action here.
        composable("profile_annual_survey") {
            ProfileAnnualSurveyScreen(
                onBackClick = { navController.popBackStack() }
            )
        }
        // This route and the two that follow all show HomeContentManagementScreen with only a back
        // callback, so nothing passed here tells the screen which of the three routes opened it.
        composable("profile_home_content_management") {
            HomeContentManagementScreen(onBackClick = { navController.popBackStack() })
        }
        composable("profile_all_activities") {
            HomeContentManagementScreen(onBackClick = { navController.popBackStack() })
        }
        composable("profile_home_button_management") {
            HomeContentManagementScreen(onBackClick = { navController.popBackStack() })
        }
        // Custom edit passes the item id through widgetCustomEditRoute, which targets the optional
        // itemId query route below.
        composable("profile_widget_management") {
            WidgetManagementScreen(
                onBackClick = { navController.popBackStack() },
                onCustomEditClick = { itemId ->
                    navController.navigate(NavigationRoutes.Profile.widgetCustomEditRoute(itemId))
                }
            )
        }
        // itemId is nullable with a null default, so the route also matches without it. The value
        // is not read in this block.
        composable(
            route = "profile_widget_custom_edit?itemId={itemId}",
            arguments = listOf(
                navArgument("itemId") { type = NavType.StringType; nullable = true; defaultValue = null }
            )
        ) {
            WidgetCustomEditScreen(onBackClick = { navController.popBackStack() })
        }

        // Subscribing opens the payment route with "settings" as its entry value, and the refund
        // button opens refund_center.
        composable("member_center") {
            MemberCenterScreen(
                onBackClick = { navController.popBackStack() },
                onSubscribeClick = { navController.navigate(NavigationRoutes.Payment.route("settings")) },
                onRefundClick = { navController.navigate("refund_center") }
            )
        }
        composable("refund_center") {
            RefundCenterScreen(onNavigateBack = { navController.popBackStack() })
        }
        // entry defaults to "home" and paywallReason has its own default, so both query parameters
        // can be left out. Both values reach SubscriptionScreen as nullable strings read from the
        // arguments bundle.
        composable(
            "payment?entry={entry}&paywallReason={paywallReason}",
            arguments = listOf(
                navArgument("entry") { type = NavType.StringType; defaultValue = "home" },
                navArgument("paywallReason") { type = NavType.StringType; defaultValue = "" }
            )
        ) { backStackEntry ->
            SubscriptionScreen(
                navController = navController,
                entry = backStackEntry.arguments?.getString("entry"),
                paywallReason = backStackEntry.arguments?.getString("paywallReason"),
                authViewModel = authViewModel
            )
        }

        // ProfileEditScreen gets the controller itself and handles its own navigation.
        composable("profile_edit") {
            ProfileEditScreen(navController = navController)
        }

        // AboutAppScreen gets both a back callback and the controller for any further navigation
        // it does.
        composable("about_app") {
            AboutAppScreen(
                onBackClick = { navController.popBackStack() },
                navController = navController
            )
        }

        // The feedback center lists existing threads. New feedback opens the form route, and
        // picking an item opens its conversation by id.
        composable("feedback") {
            FeedbackCenterScreen(
                onBackClick = { navController.popBackStack() },
                onNewClick = { navController.navigate("feedback/new") },
                onItemClick = { feedbackId ->
                    navController.navigate(NavigationRoutes.Feedback.conversation(feedbackId))
                }
            )
        }

        // On submit, the conversation is pushed while feedback/new is popped with inclusive.
        // Pressing back in the new conversation then skips the filled-in form and returns to the
        // page below it. The feedback center link pops back to an existing "feedback" entry and
        // keeps it on screen.
        composable("feedback/new") {
            FeedbackScreen(
                onBackClick = { navController.popBackStack() },
                onSubmitted = { feedbackId ->
                    navController.navigate(NavigationRoutes.Feedback.conversation(feedbackId)) {
                        popUpTo("feedback/new") { inclusive = true }
                    }
                },
                onFeedbackCenterClick = { navController.popBackStack("feedback", false) }
            )
        }

        // feedbackId is a required string path segment that is declared but not read here.
        // Starting new feedback from a conversation pushes the form on top of it.
        composable(
            route = "feedback/{feedbackId}",
            arguments = listOf(navArgument("feedbackId") { type = NavType.StringType })
        ) {
            FeedbackConversationScreen(
                onNavigateBack = { navController.popBackStack() },
                onNewFeedback = { navController.navigate("feedback/new") }
            )
        }

        // The route "ai_blocker" shows WebsiteBlockerScreen with only a back action.
        composable("ai_blocker") {
            WebsiteBlockerScreen(
                onBackClick = { navController.popBackStack() }
            )
        }

        // Reached from both the app data overview and the app detail page, and popping returns to
        // whichever one opened it.
        composable("permission_management") {
            PermissionManagementScreen(
                onBackClick = { navController.popBackStack() }
            )
        }

        // WebView页面导航
        composable(
            route = "webview?title={title}&url={url}",
            arguments = listOf(
                navArgument("title") { type = NavType.StringType; nullable = true },
                navArgument("url") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val title = backStackEntry.arguments?.getString("title") ?: "网页"
            // The url query value is passed through Uri.decode before use, so percent-escapes such
            // as %2F become literal characters. The title is used as received and falls back to
            // "网页" when it is absent.
            val url = Uri.decode(backStackEntry.arguments?.getString("url") ?: "")
            WebViewScreen(
                navController = navController,
                url = url,
                title = title
            )
        }

    }
}
