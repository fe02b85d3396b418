/*
 * Renders the next step of a relapse-recovery episode from RelapseRecoveryUiState and sends each
 * user choice to RelapseRecoveryViewModel. While an execution is RUNNING and a frozen spec exists,
 * the whole area goes to FrozenEpisodeActionContent. Otherwise it lists a title, a reason, any
 * error and a sync notice, then one control for each can-flag set on the state. Which commands are
 * allowed is read only from those flags. Command controls are disabled while a submission is in
 * flight, while the AI and back buttons stay enabled.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.recovery.FrozenEpisodeActionContent
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryExecution
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryUiState
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel

/**
 * The recovery next step when the episode carries a decision phase: a running execution shows the
 * action itself (from the spec frozen into the decision), otherwise the decision with exactly the
 * commands the episode currently offers.
 */
@Composable
fun UnifiedRelapseRecoveryContent(
    state: RelapseRecoveryUiState,
    model: RelapseRecoveryViewModel,
    manager: ActivityNavigationManager?,
    onNavigateBack: () -> Unit,
    onUseAi: (String) -> Unit,
) {
    // Copied to a local so that the null check below smart-casts it to non-null for the call.
    val spec = state.executionSpec
    // Both conditions are needed: a running execution without a spec falls through to the decision
    // list.
    if (state.execution == RelapseRecoveryExecution.RUNNING && spec != null) {
        // Uses the actual action key when set, otherwise the recommended one. The three callbacks
        // are passed by position, so their order must match the parameters of
        // FrozenEpisodeActionContent: completed, leave, then stopped.
        FrozenEpisodeActionContent(
            state.actualActionKey ?: state.recommendedActionKey,
            spec,
            manager,
            model::actionCompleted,
            { finishOrInterruptExecution(state, model) },
            model::executionStopped,
        )
        // Returns early so the decision list is not drawn beneath the running action.
        return
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Falls back to a fixed heading when the state has no title; the reason and error lines
        // show only when non-null.
        Text(state.displayTitle ?: "下一步", style = MaterialTheme.typography.headlineSmall)
        state.displayReason?.let { Text(it, style = MaterialTheme.typography.bodyLarge) }
        state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The sync notice is informational only; the buttons still follow their own flags.
        if (state.syncPending) Text("正在同步，稍后会自动重试", style = MaterialTheme.typography.bodySmall)
        // One flag disables every command control while isSubmitting is true, which keeps a second
        // command from being tapped mid-submission.
        val enabled = !state.isSubmitting
        val wide = Modifier.fillMaxWidth()
        // Each button appears only when its flag is set, so several can show at once, always in
        // this fixed order.
        if (state.canStart) Button(model::acceptRecommendation, wide, enabled) { Text("开始行动") }
        if (state.canComplete) Button(model::completeAction, wide, enabled) { Text("我做完了") }
        if (state.canRestart) OutlinedButton(model::restartAction, wide, enabled) { Text("重新开始") }
        if (state.canInterrupt) OutlinedButton({ model.interruptAction() }, wide, enabled) { Text("先停下") }
        // The result prompt and its two choices appear together only when canRecordResult is set.
        if (state.canRecordResult) {
            Text("做完之后，冲动怎么样了？")
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The result is sent as a fixed string key, relieved or still_urge, and the view
                // model interprets it.
                Button({ model.recordResult("relieved") }, enabled = enabled) { Text("已缓解") }
                OutlinedButton({ model.recordResult("still_urge") }, enabled = enabled) { Text("仍有冲动") }
            }
        }
        if (state.canContinue) Button(model::continueEpisode, wide, enabled) { Text("继续") }
        // Switching and dismissing use lighter text buttons but obey the same isSubmitting gate.
        if (state.canSwitch) TextButton(model::toggleChoosing, enabled = enabled) { Text("换一个行动") }
        if (state.canDismiss) TextButton(model::rejectRecommendation, enabled = enabled) { Text("暂时不用") }
        // The AI link appears only once a submissionId exists, and it passes that id to onUseAi.
        state.submissionId?.let { id -> TextButton({ onUseAi(id) }) { Text("用 AI 分析这次经历") } }
        // Back is always shown and never disabled, so the user can leave even during a submission.
        TextButton(onNavigateBack) { Text("返回") }
    }
}

/** Leaving a running action: completes it when that is offered, otherwise interrupts it. */
private fun finishOrInterruptExecution(state: RelapseRecoveryUiState, model: RelapseRecoveryViewModel) {
    // Decides from the state captured when the lambda was built during composition: canComplete
    // true completes the action, and anything else interrupts it.
    if (state.canComplete) model.completeAction() else model.interruptAction()
}
