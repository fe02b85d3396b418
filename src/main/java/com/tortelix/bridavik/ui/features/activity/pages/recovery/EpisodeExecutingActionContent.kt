package com.tortelix.bridavik.ui.features.activity.pages.recovery

import androidx.compose.runtime.Composable
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

/**
 * The SOS episode's running action: the action frozen into the decision's execution spec. Without
 * a spec nothing can run, so it shows as unavailable, as an unsupported spec does.
 */
@Composable
fun EpisodeExecutingActionContent(
    actionKey: String?,
    navigationManager: ActivityNavigationManager?,
    onActionComplete: () -> Unit,
    onRequestExit: () -> Unit,
    onExitInteractionBypassed: () -> Unit,
    bodyBudgetRuntimeSpec: NextDecisionExecutionSpec?,
) {
    if (bodyBudgetRuntimeSpec == null) {
        RecoveryActionUnavailable("不支持这次行动的执行资源", onExitInteractionBypassed)
    } else {
        FrozenEpisodeActionContent(
            actionKey,
            bodyBudgetRuntimeSpec,
            navigationManager,
            onActionComplete,
            onRequestExit,
            onExitInteractionBypassed,
        )
    }
}
