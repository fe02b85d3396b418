/*
 * Connects navigation and the app lifecycle to RelapseRecoveryFlowReminderViewModel. Each new
 * back-stack entry is turned into a submission id that is non-null only on three relapse-recovery
 * route templates, and the view model is told each time that id changes. Separately, a lifecycle
 * observer forwards ON_START and ON_STOP to the model. A stop is flagged as a configuration change
 * only when the hosting Activity can be found through the context's wrapper chain.
 */
package com.tortelix.bridavik.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel

@Composable
fun RelapseRecoveryReminderNavigationEffect(
    navController: NavHostController,
    model: RelapseRecoveryFlowReminderViewModel = viewModel(),
) {
    // The flow starts as null before the first entry is emitted, which maps to a null submission
    // id.
    val navBackStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
    val lifecycleOwner = LocalLifecycleOwner.current
    // This is null when no Activity wraps the composition context; stops are then reported as not
    // changing configurations.
    val activity = LocalContext.current.findActivity()
    val submissionId = relapseRecoverySubmissionId(navBackStackEntry)

    // Keyed on the id, so the model is called on first composition and then only when the id
    // changes; moving between two recovery routes that carry the same id triggers nothing.
    LaunchedEffect(submissionId) {
        model.onDestinationChanged(submissionId)
    }

    // Re-registers when the owner, activity or model changes; onDispose removes the old observer
    // so events are not delivered twice or after leaving composition.
    DisposableEffect(lifecycleOwner, activity, model) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> model.onAppStarted()
                // A stop caused by a configuration change, such as rotation, is told apart from a
                // real stop.
                Lifecycle.Event.ON_STOP -> model.onAppStopped(
                    changingConfigurations = activity?.isChangingConfigurations == true,
                )
                else -> Unit
            }
        }
        // A lifecycle replays events up to its current state to a newly added observer, so an
        // already-started owner delivers ON_START to the model at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Unwraps baseContext step by step and returns the first Activity found; it returns null at the
 * first context that is not a ContextWrapper.
 */
internal fun Context.findActivity(): Activity? {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

/**
 * A null entry, destination or arguments bundle yields null route or id, and so a null result.
 */
fun relapseRecoverySubmissionId(backStackEntry: NavBackStackEntry?): String? {
    return relapseRecoverySubmissionId(
        route = backStackEntry?.destination?.route,
        submissionId = backStackEntry?.arguments?.getString("submissionId"),
    )
}

fun relapseRecoverySubmissionId(route: String?, submissionId: String?): String? {
    // 仅在复发恢复流程相关路由上返回非空白的 submissionId
    val isRelapseRecoveryFlowRoute =
        route == "activity_relapse_recovery_next?submissionId={submissionId}&chooseAction={chooseAction}&expectedDecisionId={expectedDecisionId}" ||
            route == "activity_relapse_recovery_action?actionKey={actionKey}&submissionId={submissionId}&recommendationInstanceId={recommendationInstanceId}&actionAttemptId={actionAttemptId}" ||
            route == "activity_deep_reflection_ai_survey?submissionId={submissionId}"
    // The match is against the literal route template, not the filled-in URL; for example, the
    // survey template with "abc" gives "abc", the same template with "  " gives null, and route
    // "activity" with "abc" gives null.
    return submissionId
        ?.takeIf { isRelapseRecoveryFlowRoute && it.isNotBlank() }
}
