/*
 * Renders an SOS screen that shows one suggested action with its reason, an optional duration, a
 * start button and controls for switching or declining the suggestion. PrimaryActionContent lays
 * out the main column and hands the alternatives toggle and list to SosActionChoices, which
 * filters EpisodeActionCatalog. Most behaviour depends on pendingSelection: while it is true,
 * alternatives are limited to NextDecisionContract.supportedActionKeys, choosing one only changes
 * the suggestion, and declining moves to a separate cancel button. sosReadyReason picks, for a
 * SosInterventionUiState, between the personal explanation and the state's display reason.
 */
package com.tortelix.bridavik.ui.features.emergency.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.domain.behavior.EpisodeActionCatalog
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.ui.features.behavior.personalEpisodeReason
import com.tortelix.bridavik.ui.navigation.EpisodeActionDestinationCatalog
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionUiState

/**
 * Holds no state of its own: everything shown comes from the parameters, and every user action is
 * reported through the callbacks.
 */
@Composable
fun PrimaryActionContent(
    actionKey: String?,
    reasonCode: String?,
    title: String?,
    reason: String?,
    durationSeconds: Int?,
    showAlternatives: Boolean,
    pendingSelection: Boolean,
    canAccept: Boolean,
    canReject: Boolean,
    allowChoices: Boolean,
    rejectionInProgress: Boolean,
    errorMessage: String?,
    onStart: () -> Unit,
    onShowChoices: () -> Unit,
    onHideChoices: () -> Unit,
    onSwitch: (String) -> Unit,
    onReject: () -> Unit,
    modifier: Modifier,
    contextInput: @Composable () -> Unit,
) {
    val colors = MaterialTheme.quittrColors
    val actionText = EpisodeActionDestinationCatalog.label(actionKey)
    val buttonShape = RoundedCornerShape(28.dp)
    Column(
        modifier = modifier.fillMaxSize().background(Brush.verticalGradient(colors.screenGradient)).verticalScroll(rememberScrollState()).padding(horizontal = 28.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title ?: "先做一个小行动", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        // An explicit reason takes precedence; only when it is null does the text come from
        // reasonCode, and a null or unknown code gets the generic fallback line.
        Text(reason ?: sosActionReason(reasonCode), color = colors.textSecondary, textAlign = TextAlign.Center)
        durationSeconds?.let { Spacer(Modifier.height(8.dp)); Text("预计约 $it 秒", color = colors.textMuted) }
        // Only a pending suggestion with no known duration shows this hint; when durationSeconds
        // is set, the line above already shows the estimate.
        if (pendingSelection && durationSeconds == null) Text(sosUnspecifiedDuration(actionKey), color = colors.textMuted)
        Spacer(Modifier.height(32.dp))
        // Start is disabled during a rejection, and while pending it is also disabled when the
        // list is open. For example, canAccept true, pendingSelection true and showAlternatives
        // true disables it; with pendingSelection false, an open list does not block it.
        Button(onClick = onStart, modifier = Modifier.fillMaxWidth().height(56.dp), enabled = canAccept && !rejectionInProgress && (!pendingSelection || !showAlternatives), shape = buttonShape) { Text("开始${actionText}") }
        Spacer(Modifier.height(12.dp))
        // This cancel button exists only while pending; outside that state, declining is offered
        // inside the alternatives list.
        if (pendingSelection && canReject) TextButton(onClick = onReject, enabled = !rejectionInProgress) { Text("取消") }
        // 待确认时只有允许选择才展示替代行动
        if (allowChoices || !pendingSelection) SosActionChoices(actionKey, pendingSelection, showAlternatives, rejectionInProgress, onShowChoices, onHideChoices, onSwitch, onReject)
        errorMessage?.let { Spacer(Modifier.height(12.dp)); Text(it, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center) }
        // The caller's slot is placed last, below any error, inside the same scrolling column.
        contextInput()
    }
}

@Composable
private fun SosActionChoices(actionKey: String?, pendingSelection: Boolean, showAlternatives: Boolean, rejectionInProgress: Boolean, onChooseDifferent: () -> Unit, onCancelChoice: () -> Unit, onSelectAction: (String) -> Unit, onReject: () -> Unit) {
    // A single button toggles the list, so the same position opens the alternatives or closes them
    // again.
    TextButton(onClick = if (showAlternatives) onCancelChoice else onChooseDifferent, enabled = !rejectionInProgress) { Text(if (showAlternatives) "取消选择" else "换一个 / 自己选择") }
    if (showAlternatives) {
        if (pendingSelection) Text("确认选择后会显示新建议，仍需点击开始。")
        // 待确认时只列出下一步决策支持的行动
        val alternatives = EpisodeActionCatalog.all.filter {
            // The current action is always excluded. When nothing is pending, every other catalog
            // entry is listed, not only the supported ones.
            it.key.value != actionKey &&
                (!pendingSelection || it.key.value in NextDecisionContract.supportedActionKeys)
        }
        for (action in alternatives) {
            Spacer(Modifier.height(8.dp))
            // The prefix marks that a tap while pending confirms a new suggestion rather than
            // starting it.
            OutlinedButton(onClick = { onSelectAction(action.key.value) }, modifier = Modifier.fillMaxWidth().height(50.dp), enabled = !rejectionInProgress) { Text((if (pendingSelection) "确认选择" else "") + EpisodeActionDestinationCatalog.label(action.key.value)) }
        }
        Spacer(Modifier.height(8.dp))
        // Shown only outside pending mode, so there is never more than one decline control on
        // screen.
        if (!pendingSelection) TextButton(onClick = onReject, enabled = !rejectionInProgress) { Text("不采用这个建议") }
    }
}

/**
 * Maps a reason code to its explanation text; a null code or any unlisted code falls to the else
 * branch.
 */
private fun sosActionReason(reasonCode: String?): String = when (reasonCode) {
    "personal_episode_outcomes" -> "依据你近 28 天同类事件的明确反馈，先试这个行动。"
    "personalized_28_day_outcomes" -> "根据你最近 28 天在相似时刻的明确反馈推荐。"
    "personal_time_bucket_outcomes" -> "依据近 90 天相同原始本地时段内、近 28 天合格的明确行动反馈，先试这个行动。"
    "personal_trigger_outcomes" -> "依据你近 28 天同类事件中，与本次明确触发相同的反馈，先试这个行动。"
    "personal_state_set_outcomes" -> "依据你近 28 天同类事件中，与本次完整状态组合相同的反馈，先试这个行动。"
    "personal_path_prefix_outcomes" -> "依据近 90 天与你这次已发生步骤相同的历史路径，以及其中近 28 天合格的下一步反馈，先试这个行动。"
    "untried_action" -> "这是这次求助中尚未尝试的方法。准备好后再开始。"
    "user_selected_action" -> "这是你选择的行动。准备好后再开始。"
    "user_restarted_action" -> "将从头执行原来的行动与资源。准备好后再开始。"
    "next_after_still_urge" -> "刚才的行动没有充分缓解，我们换一个方法继续。"
    "context_refreshed" -> "已按本次确认更新建议，暂用固定短行动，不代表个人效果排名。"
    "deterministic_exploration_every_fourth" -> "偶尔试试你最近较少使用的方法；你随时可以换一个。"
    else -> "不需要填写问卷。现在只做一个很小的动作，让冲动先慢下来。"
}

/**
 * Only "self_directed_other" is described as user-chosen; every other key, including null, reads
 * as unknown.
 */
private fun sosUnspecifiedDuration(actionKey: String?): String = when (actionKey) {
    "self_directed_other" -> "时长由你决定"
    else -> "时长未知"
}

fun sosReadyReason(state: SosInterventionUiState): String? {
    // These five codes get the personal explanation. "personalized_28_day_outcomes" is not among
    // them, so it uses displayReason like any other code.
    val isPersonal = state.recommendationReasonCode in listOf(
        "personal_episode_outcomes", "personal_trigger_outcomes",
        "personal_state_set_outcomes", "personal_time_bucket_outcomes", "personal_path_prefix_outcomes",
    )
    return if (isPersonal) personalEpisodeReason(
        state.personalExplanation, state.basisDenialPending, state.basisDenied,
    ) else state.displayReason
}
