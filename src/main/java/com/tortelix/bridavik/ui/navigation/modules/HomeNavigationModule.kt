/*
 * Registers the home tab and its side screens, plus the emergency-help flow, as destinations on a
 * Compose navigation graph. Every destination gets the same NavHostController, and its callbacks
 * either pop back, push another route, or reset the stack to a fresh "home" entry. The emergency
 * flow runs from emergency_help to emergency_help_next, and from there either to a cooldown screen
 * or back home. Routes named here but not registered in this module must exist elsewhere in the
 * same graph.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpNextScreen
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpScreen
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyTopActivitiesScreen
import com.tortelix.bridavik.ui.features.home.screens.AchievementsScreen
import com.tortelix.bridavik.ui.features.home.screens.BlockerGuideScreen
import com.tortelix.bridavik.ui.features.home.screens.HomeScreen
import com.tortelix.bridavik.ui.features.home.screens.OfficialQqGroupScreen
import com.tortelix.bridavik.ui.features.home.screens.RelapseProbabilityPredictionScreen
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreen
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardScreen
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementActions
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreen
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.utils.intent.BilibiliIntentUtils
import com.tortelix.bridavik.utils.perf.PerfTrace
import com.tortelix.bridavik.utils.ui.statusBarsOnly

/**
 * 首页与紧急求助相关页面的导航注册。
 */
object HomeNavigationModule {
    /**
     * Extension on NavGraphBuilder, so it can only be called inside a NavHost graph builder.
     * onHomeContentReady is passed unchanged to HomeScreen and defaults to a no-op.
     */
    fun NavGraphBuilder.addHomeNavigation(
        navController: NavHostController,
        onHomeContentReady: () -> Unit = {}
    ) {
        composable("home") {
            // HomeScreen takes its view models by viewModel(); the activity's default factory is
            // Hilt's, a back stack entry's is not.
            CompositionLocalProvider(LocalViewModelStoreOwner provides LocalContext.current as ViewModelStoreOwner) {
                // The three positional lambdas open achievements for the current health value, the
                // share poster, and the diary editor, where a relapse opens it in confession mode.
                HomeScreen(
                    Modifier.windowInsetsPadding(WindowInsets.statusBarsOnly()),
                    { healthValue -> navController.navigate(NavigationRoutes.Home.getAchievementsRoute(healthValue)) },
                    { navController.navigate("home_share_poster") },
                    { isRelapse -> navController.navigate(NavigationRoutes.Diary.getDiaryEditRoute(fromConfession = isRelapse)) },
                    onHomeContentReady = onHomeContentReady,
                    navController = navController
                )
            }
            // Keyed on Unit, so the effect runs once each time this destination enters
            // composition, including on return from a pushed screen, and then ends the
            // "clickToReady:home" trace section.
            LaunchedEffect(Unit) {
                PerfTrace.endSection("clickToReady:home")
            }
        }
        // Back pops this entry; popBackStack simply returns false if nothing can be popped.
        composable("home_reasons") {
            YearReasonsScreen(
                onBack = { navController.popBackStack() }
            )
        }
        composable("home_share_poster") {
            ShareAchievementScreen(
                actions = ShareAchievementActions(
                    { navController.popBackStack() },
                    {
                        // Resets to a single home: popUpTo("home") with inclusive removes home and
                        // everything above it before the new home is pushed. For example, the
                        // stack home → home_share_poster becomes just home.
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
        // The health value is a required path segment parsed as an Int, so "home_achievements/75"
        // yields 75. A segment that is not an integer does not match this route.
        composable(
            "home_achievements/{currentHealthValue}",
            arguments = listOf(navArgument("currentHealthValue") {
                type = NavType.IntType
                defaultValue = 0
            })
        ) {
            AchievementsScreen(
                onBack = { navController.popBackStack() },
            )
        }
        // fillMaxSize is supplied here rather than by the screen's default modifier.
        composable("home_relapse_probability_prediction") {
            RelapseProbabilityPredictionScreen(
                modifier = Modifier.fillMaxSize(),
                onBack = { navController.popBackStack() }
            )
        }
        // The two positional callbacks push "ai_blocker" and "app_data". Navigating to a route
        // missing from the graph throws, so both must be registered wherever this graph is built.
        composable("home_blocker_guide") {
            BlockerGuideScreen(
                onBack = { navController.popBackStack() },
                { navController.navigate("ai_blocker") },
                { navController.navigate("app_data") }
            )
        }
        composable("home_community_help") {
            OfficialQqGroupScreen(
                onBack = { navController.popBackStack() }
            )
        }
        composable("home_leaderboard") {
            LeaderboardScreen(
                onNavigateBack = { navController.popBackStack() }
            )
        }
        // All three arguments are query parameters and so are optional. "emergency_help" alone
        // gives sosEventId and expectedDecisionId null and chooseAction false, while
        // "emergency_help?chooseAction=true" overrides only the flag.
        composable(
            "emergency_help?sosEventId={sosEventId}&chooseAction={chooseAction}&expectedDecisionId={expectedDecisionId}",
            arguments = listOf(
                navArgument("sosEventId") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
                navArgument("expectedDecisionId") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
                navArgument("chooseAction") {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
        ) {
            // The second positional callback pushes the next step. The activity navigation manager
            // is built from the same controller, so it shares this back stack.
            EmergencyHelpScreen(
                onNavigateBack = { navController.popBackStack() },
                { navController.navigate("emergency_help_next") },
                navigationManager = navController.asActivityNavigationManager()
            )
        }
        // onResolved pushes the cooldown screen without popping, so this screen stays underneath
        // it. launchSingleTop stops a repeated tap from stacking a second cooldown entry.
        composable("emergency_help_next") {
            EmergencyHelpNextScreen(
                onBack = { navController.popBackStack() },
                onResolved = {
                    navController.navigate("emergency_cooldown") {
                        launchSingleTop = true
                    }
                },
                {
                    // Same reset-to-home as the poster screen: the emergency entries above home
                    // are discarded.
                    navController.navigate("home") {
                        popUpTo("home") { inclusive = true }
                        launchSingleTop = true
                    }
                }
            )
        }
        // Adds further emergency destinations using the same controller; it is placed here so they
        // belong to this graph.
        addEmergencyCooldownNavigation(navController)
        composable("emergency_top_activities") {
            // The context is read during composition so the click lambda below can use it later,
            // outside composition.
            val context = LocalContext.current
            EmergencyTopActivitiesScreen(
                onBack = { navController.popBackStack() },
                onCommunityHelp = {
                    BilibiliIntentUtils.openBilibiliVideo(
                        context,
                        "https://www.bilibili.com/video/BV1Ra41177km/?spm_id_from=333.337.search-card.all.click&vd_source=b76698db73f14a197eda14f1104a82ca"
                    )
                },
                onHelpResolved = {
                    navController.navigate("im2_conversation_list_emergency") {
                        // 回到起始页之上，保留起始页本身
                        popUpTo(navController.graph.findStartDestination().id) { inclusive = false }
                        // Keeps the graph's start destination and drops every entry above it
                        // before the conversation list is pushed. For example, start → home →
                        // emergency_top_activities becomes start →
                        // im2_conversation_list_emergency, unless home is itself the start
                        // destination.
                        launchSingleTop = true
                    }
                },
                {
                    // The unnamed fourth callback returns to a single fresh home, just like the
                    // reset in the help-next screen.
                    navController.navigate("home") {
                        popUpTo("home") { inclusive = true }
                        launchSingleTop = true
                    }
                },
                activityNavigationManager = navController.asActivityNavigationManager()
            )
        }
    }
}
