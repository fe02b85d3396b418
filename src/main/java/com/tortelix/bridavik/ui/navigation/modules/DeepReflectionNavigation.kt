/*
 * Registers the destinations of the deep reflection flow on a navigation graph builder, each
 * mapping a route pattern with optional query arguments to one screen. Every destination wraps the
 * same host controller in an activity navigation manager when composed and hands that manager, or
 * callbacks built on it, to its screen. Back actions go through navigateUp on the controller. Only
 * the analysis choice destination reads its argument in this code.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionAISurveyScreen
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionScreen
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAnalysisChoiceScreen
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.RelapseRecoveryNextScreen

/**
 * The controller is captured by every destination lambda, and the manager is rebuilt from it each
 * time a destination composes.
 */
fun NavGraphBuilder.addDeepReflectionNavigation(navController: NavHostController) {
    // 深度反思主页面
    composable(
        route = "activity_deep_reflection?submissionId={submissionId}",
        arguments = listOf(
            navArgument("submissionId") {
                type = NavType.StringType
                // The empty default makes the query part optional: a bare
                // "activity_deep_reflection" route still matches, with submissionId set to "".
                defaultValue = ""
            }
        )
    ) { _ ->
        val activityNavigationManager = navController.asActivityNavigationManager()
        // The back stack entry is ignored, so submissionId is not passed to this screen from here.
        Deep_reflectionScreen(
            navigationManager = activityNavigationManager,
            onBack = {
                navController.navigateUp()
            }
        )
    }

    // 深度反思补录链路（沿用深度反思问卷页）
    composable(
        "activity_deep_reflection_backfill?submissionId={submissionId}",
        arguments = listOf(
            navArgument("submissionId") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) {
        val activityNavigationManager = navController.asActivityNavigationManager()
        // Same questionnaire screen as the main route, but a saved historical backfill pops back
        // one level instead of continuing the flow.
        Deep_reflectionScreen(
            navigationManager = activityNavigationManager,
            onBack = { navController.navigateUp() },
            onHistoricalBackfillSaved = { navController.navigateUp() }
        )
    }

    composable(
        "activity_deep_reflection_analysis_choice?submissionId={submissionId}",
        arguments = listOf(
            navArgument("submissionId") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) {
        val activityNavigationManager = navController.asActivityNavigationManager()
        // 空白的 submissionId 视为 null
        val submissionId = it.arguments?.getString("submissionId")?.takeIf { value -> value.isNotBlank() }
        // Example: "...analysis_choice?submissionId=" yields "", which becomes null, so the AI
        // survey is opened with null; "...?submissionId=abc" passes "abc".
        DeepReflectionAnalysisChoiceScreen(
            onUseAi = {
                activityNavigationManager.navigateToDeepReflectionAISurvey(submissionId)
            },
            onSkipAi = {
                activityNavigationManager.finishDeepReflectionWithoutAi()
            }
        )
    }

    // Unlike the other string arguments, expectedDecisionId is nullable with a null default. So
    // "activity_relapse_recovery_next?submissionId=42" resolves to chooseAction false and
    // expectedDecisionId null.
    composable(
        route = "activity_relapse_recovery_next?submissionId={submissionId}&chooseAction={chooseAction}&expectedDecisionId={expectedDecisionId}",
        arguments = listOf(
            navArgument("submissionId") { type = NavType.StringType; defaultValue = "" },
            navArgument("expectedDecisionId") { type = NavType.StringType; nullable = true; defaultValue = null },
            navArgument("chooseAction") { type = NavType.BoolType; defaultValue = false }
        )
    ) { backStackEntry ->
        val activityNavigationManager = navController.asActivityNavigationManager()
        // onFinish ends the flow the same way as skipping AI on the analysis choice screen.
        RelapseRecoveryNextScreen(
            onNavigateBack = { navController.navigateUp() },
            onOpenAction = { episodeId, destination, launch ->
                activityNavigationManager.navigateToEpisodeAction(episodeId, destination, launch)
            },
            onUseAi = { id ->
                activityNavigationManager.navigateToRelapseRecoveryAi(id)
            },
            onFinish = {
                activityNavigationManager.finishDeepReflectionWithoutAi()
            },
            manager = activityNavigationManager
        )
    }

    // 深度反思AI问卷页面
    composable(
        route = "activity_deep_reflection_ai_survey?submissionId={submissionId}",
        arguments = listOf(
            navArgument("submissionId") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) { _ ->
        val activityNavigationManager = navController.asActivityNavigationManager()
        Deep_reflectionAISurveyScreen(
            manager = activityNavigationManager,
            onBack = {
                navController.navigateUp()
            }
        )
    }

    // 深度反思完成页面
    composable(
        route = "activity_deep_reflection_complete?activityId={activityId}",
        arguments = listOf(
            navArgument("activityId") {
                type = NavType.StringType
                // The default here is "deep_reflection" rather than empty, so a bare completion
                // route still carries an activity id.
                defaultValue = "deep_reflection"
            }
        )
    ) { _ ->
        val activityNavigationManager = navController.asActivityNavigationManager()
        // Only the manager is given, so any exit from this screen goes through the manager rather
        // than navigateUp.
        Deep_reflectionCompleteScreen(
            manager = activityNavigationManager
        )
    }
}
