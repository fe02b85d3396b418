/*
 * Registers the composable destinations for four activity flows (goal activation, dopamine
 * check-in, victory letter reading, and writing about your day) on a NavGraphBuilder. Each route
 * declares optional query arguments with defaults, reads them back from the back stack entry's
 * bundle with the same fallback, and passes them to its screen together with an activity
 * navigation manager built from the NavHostController. The functions are member extensions of this
 * object, so callers must bring the object into scope, for example with
 * with(BasicActivityNavigation), inside a NavHost builder.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal.ActivateGoalScreen
import com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal.GoalSuccessScreen
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreen
import com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter.ReadVictoryLetterCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter.ReadVictoryLetterScreen
import com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay.EarlyRiseCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay.WriteAboutYourDayCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay.WriteAboutYourDayScreen
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel

/**
 * 活动导航模块
 */
internal object BasicActivityNavigation {

    /**
     * 注册"Activate a Goal"相关导航。
     *
     * Scope：仅覆盖目标设定/成功页。
     */
    fun NavGraphBuilder.addActivateGoalNavigation(navController: NavHostController) {
        // Navigating to the bare route gives targetValue 90, and
        // "activity_activate_goal?targetValue=30" gives 30. The elvis fallback repeats the
        // declared default, so a missing bundle also yields 90.
        composable(
            route = "activity_activate_goal?targetValue={targetValue}",
            arguments = listOf(navArgument("targetValue") { type = NavType.IntType; defaultValue = 90 })
        ) { backStackEntry ->
            val targetValue = backStackEntry.arguments?.getInt("targetValue") ?: 90
            // Unlike the other flows, this wraps navController on every composition of the
            // destination instead of once at graph registration.
            ActivateGoalScreen(activityNav = navController.asActivityNavigationManager(), targetValue = targetValue)
        }

        // This page uses its own defaults: targetValue 1 and activityId "Activate_goal".
        // Navigating with only "?activityId=x" therefore shows targetValue 1, not the 90 used by
        // the goal page.
        composable(
            route = "activity_goal_success?targetValue={targetValue}&activityId={activityId}",
            arguments = listOf(
                navArgument("targetValue") { type = NavType.IntType; defaultValue = 1 },
                navArgument("activityId") { type = NavType.StringType; defaultValue = "Activate_goal" }
            )
        ) { backStackEntry ->
            val targetValue = backStackEntry.arguments?.getInt("targetValue") ?: 1
            // Each fallback matches its declared default, so the screen receives the same values
            // whether the argument was omitted or the bundle is absent.
            val activityId = backStackEntry.arguments?.getString("activityId") ?: "Activate_goal"

            // The success page gets a fresh manager over the same navController, so any navigation
            // it triggers acts on the shared back stack.
            GoalSuccessScreen(
                navigationManager = navController.asActivityNavigationManager(),
                targetValue = targetValue,
                activityId = activityId,
            )
        }
    }

    /**
     * 注册多巴胺检查打卡相关导航
     * Scope：心理调适多巴胺检查打卡页面、完成页面。
     */
    fun NavGraphBuilder.addDopamineCheckNavigation(navController: NavHostController) {
        // This manager is built once, when the graph is registered, and the closures of both
        // check-in destinations capture it.
        val activityNav = navController.asActivityNavigationManager()

        // The mode string is passed through unchecked, and only "normal" is supplied as the
        // default.
        composable(
            route = "activity_dopamine_checkin?mode={mode}",
            arguments = listOf(navArgument("mode") { type = NavType.StringType; defaultValue = "normal" })
        ) { backStackEntry ->
            val mode = backStackEntry.arguments?.getString("mode") ?: "normal"
            // The check-in screen receives the mode exactly as it appears in the route.
            DopamineCheckinScreen(
                navigationManager = activityNav,
                mode = mode
            )
        }

        // Both arguments are optional. A bare route resolves to activityId "check_up" and
        // completionSource "full_checkin".
        composable(
            route = "activity_dopamine_check_complete?activityId={activityId}&completionSource={completionSource}",
            arguments = listOf(
                navArgument("activityId") { type = NavType.StringType; defaultValue = "check_up" },
                navArgument("completionSource") { type = NavType.StringType; defaultValue = "full_checkin" }
            )
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments?.getString("activityId") ?: "check_up"
            // The graph's own back stack entry is looked up once per destination entry, because
            // remember is keyed on navController and this entry.
            val completionSource = backStackEntry.arguments?.getString("completionSource") ?: "full_checkin"
            // The review's view model belongs to the graph, so it may still show a period moved to earlier: this
            // week's review starts on today's week, as the calendar tab's does.
            val review: CheckinReviewViewModel =
                hiltViewModel(remember(navController, backStackEntry) { navController.getBackStackEntry(navController.graph.id) })

            // In onNavigateToCalendar, showCurrentWeek runs before navigate, so the view model's
            // period is already reset when the review route is composed.
            DopamineCheckCompleteScreen(
                activityId = activityId,
                completionSource = completionSource,
                activityNav = activityNav,
                onNavigateToCalendar = { review.showCurrentWeek(); navController.navigate("calendar_checkin_review") }
            )
        }
    }

    /**
     * 注册"阅读我的胜利宣言"相关导航。
     *
     * Scope：包含阅读页与完成页。
     */
    fun NavGraphBuilder.addReadVictoryLetterNavigation(navController: NavHostController) {
        // One manager is shared by the reading page and its completion page.
        val activityNav = navController.asActivityNavigationManager()

        // The default activityId "Read_my_victory_letter" is also the fallback below. Both must be
        // kept in sync if either changes.
        composable(
            route = "activity_read_victory_letter?activityId={activityId}",
            arguments = listOf(navArgument("activityId") { type = NavType.StringType; defaultValue = "Read_my_victory_letter" })
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments?.getString("activityId") ?: "Read_my_victory_letter"
            // The reading screen gets the id and the shared manager, and no other arguments.
            ReadVictoryLetterScreen(activityId = activityId, activityNav = activityNav)
        }

        // The completion route has the same single argument and default as the reading route.
        composable(
            route = "activity_read_victory_letter_complete?activityId={activityId}",
            arguments = listOf(navArgument("activityId") { type = NavType.StringType; defaultValue = "Read_my_victory_letter" })
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments?.getString("activityId") ?: "Read_my_victory_letter"
            // The completion screen receives the same id the reading screen was given, unless the
            // caller passes a different one.
            ReadVictoryLetterCompleteScreen(activityId = activityId, activityNav = activityNav)
        }
    }

    /**
     * 注册"Write About your day"相关导航。
     *
     * Scope：写作页 + 通用完成页 + 早起完成页。
     */
    fun NavGraphBuilder.addWriteAboutYourDayNavigation(navController: NavHostController) {
        // One manager is captured by all three destinations of this flow.
        val activityNav = navController.asActivityNavigationManager()

        // The default "write_About_your_day" is case-sensitive as a string, and it is shared with
        // the completion route below.
        composable(
            route = "activity_write_about_your_day?activityId={activityId}",
            arguments = listOf(navArgument("activityId") { type = NavType.StringType; defaultValue = "write_About_your_day" })
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments?.getString("activityId") ?: "write_About_your_day"
            // The writing screen receives only the id and the manager.
            WriteAboutYourDayScreen(
                activityId = activityId,
                activityNav = activityNav
            )
        }

        // This is the general completion page for the writing flow, with the same default id as
        // the writing page.
        composable(
            route = "activity_write_about_your_day_complete?activityId={activityId}",
            arguments = listOf(navArgument("activityId") { type = NavType.StringType; defaultValue = "write_About_your_day" })
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments?.getString("activityId") ?: "write_About_your_day"
            // It is rendered with whatever activityId the navigating caller supplied.
            WriteAboutYourDayCompleteScreen(activityId = activityId, activityNav = activityNav)
        }

        // This route sits in the writing flow but defaults to "early_rise", so a bare navigation
        // here is reported under that id.
        composable(
            route = "activity_early_rise_complete?activityId={activityId}",
            arguments = listOf(navArgument("activityId") { type = NavType.StringType; defaultValue = "early_rise" })
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments?.getString("activityId") ?: "early_rise"
            // The early-rise completion screen shares the flow's manager instance.
            EarlyRiseCompleteScreen(activityId = activityId, activityNav = activityNav)
        }
    }
}
