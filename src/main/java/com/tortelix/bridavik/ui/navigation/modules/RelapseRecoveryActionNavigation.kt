/*
 * Adds a relapse-recovery action page and a period action page to the navigation graph, each
 * addressed by a route whose query parameters carry the identifiers the page needs. Both pages
 * share one activity navigation manager, made from the controller when the graph is built. Their
 * screen callbacks either pop the back stack or call methods on that manager.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.recovery.PeriodActionScreen
import com.tortelix.bridavik.ui.features.activity.pages.recovery.RelapseRecoveryActionScreen

/**
 * Relapse-recovery action navigation module.
 */
object RelapseRecoveryActionNavigation {

    fun NavGraphBuilder.addRelapseRecoveryActionNavigation(
        navController: NavHostController
    ) {
        // Made once while the graph is built rather than on each composition, so both destinations
        // below capture the same manager instance.
        val manager = navController.asActivityNavigationManager()
        // Placeholder names in braces must match the navArgument names declared below, or the
        // values in a concrete route string will not be parsed into arguments.
        composable(
            route = "activity_relapse_recovery_action" +
                "?actionKey={actionKey}" +
                "&submissionId={submissionId}" +
                "&recommendationInstanceId={recommendationInstanceId}" +
                "&actionAttemptId={actionAttemptId}",
            arguments = listOf(
                navArgument("actionKey") { type = NavType.StringType },
                navArgument("submissionId") { type = NavType.StringType },
                navArgument("recommendationInstanceId") { type = NavType.StringType },
                navArgument("actionAttemptId") { type = NavType.StringType },
            ),
        ) {
            // remember keeps each callback the same object across recompositions. The back
            // callback pops one entry, and the other two go to the manager's return and finish
            // methods.
            RelapseRecoveryActionScreen(
                manager,
                remember(navController) { { navController.popBackStack() } },
                remember(manager) { manager::returnToRelapseRecovery },
                remember(manager) { manager::finishDeepReflectionWithoutAi },
            )
        }
        // The two window timestamps are declared LongType, so their query values are parsed as
        // Long numbers. Every other parameter here stays a string.
        composable(
            route = "activity_period_action" +
                "?periodScope={periodScope}" +
                "&periodId={periodId}" +
                "&periodTimezone={periodTimezone}" +
                "&recommendationInstanceId={recommendationInstanceId}" +
                "&periodWindowStartedAt={periodWindowStartedAt}" +
                "&periodWindowExpiresAt={periodWindowExpiresAt}" +
                "&periodDeliveryInstallationId={periodDeliveryInstallationId}",
            arguments = listOf(
                navArgument("periodScope") { type = NavType.StringType },
                navArgument("periodId") { type = NavType.StringType },
                navArgument("periodTimezone") { type = NavType.StringType },
                navArgument("recommendationInstanceId") { type = NavType.StringType },
                navArgument("periodWindowStartedAt") { type = NavType.LongType },
                navArgument("periodWindowExpiresAt") { type = NavType.LongType },
                navArgument("periodDeliveryInstallationId") { type = NavType.StringType },
            ),
        ) {
            // Both callbacks pop one back-stack entry, so either one returns to the previous
            // destination.
            PeriodActionScreen(
                manager,
                remember(navController) { { navController.popBackStack() } },
                remember(navController) { { navController.popBackStack() } },
            )
        }
    }
}
