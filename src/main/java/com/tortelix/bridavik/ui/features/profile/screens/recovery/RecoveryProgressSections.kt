/*
 * Draws two recovery cards that are built entirely from the state passed in: a daily suggestion
 * card and a weekly review card. The suggestion card reports its visibility once per active
 * instance id and forwards its call to action. The weekly review card stacks the last review's
 * outcome, an optional weekly commitment block and the long-term weekly answer sections, each fed
 * its own state and callbacks. Inside the commitment block, the only local state is whether the
 * list of alternative actions is open.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnStatus
import com.tortelix.bridavik.repository.longtermchange.ReviewCoverage
import com.tortelix.bridavik.repository.longtermchange.ReviewGoalProgress
import com.tortelix.bridavik.repository.longtermchange.ReviewInsightConfirmation
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReview
import com.tortelix.bridavik.ui.components.EpisodeReturnPrompt
import com.tortelix.bridavik.ui.features.home.sections.periodActionLabel
import com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionSwitchUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewUiState
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryRecommendationPresentation
import com.tortelix.bridavik.ui.viewmodels.recovery.WeeklyCommitmentUiState

/**
 * 今日成长建议：建议出现时上报一次曝光（每个建议实例一次），按钮执行建议的动作。
 */
@Composable
fun SuggestionCard(
    recommendation: RecoveryRecommendationPresentation,
    onVisible: () -> Unit,
    onAction: (RecoveryRecommendationAction) -> Unit,
) {
    // Keyed on the instance id, so a recomposition with the same id does not report again, a new
    // id reports once, and a null id reports nothing.
    LaunchedEffect(recommendation.activeInstanceId) {
        if (recommendation.activeInstanceId != null) onVisible()
    }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(SUGGESTION_TITLE, style = MaterialTheme.typography.titleMedium)
            Text(recommendation.summary, style = MaterialTheme.typography.bodyLarge)
            // A blank detail is skipped rather than drawn as an empty line.
            if (recommendation.detail.isNotBlank()) {
                Text(recommendation.detail, style = MaterialTheme.typography.bodySmall)
            }
            // Without a call to action the card has no button.
            recommendation.callToAction?.let { cta ->
                Button(onClick = { onAction(cta.action) }, modifier = Modifier.fillMaxWidth()) { Text(cta.label) }
            }
        }
    }
}

/**
 * 每周复盘卡：上周复盘的结论、本周行动（接受、继续、更换、不接受），以及长期改变的每周回答
 * （记录完整度、回到日常、承诺与观察、目标进度与洞察确认）。
 */
@Composable
fun RecoveryWeeklyReviewCard(
    weeklyReview: RecoveryWeeklyReview,
    onRetry: () -> Unit,
    isWeeklyDecisionEnabled: Boolean,
    weeklyCommitment: WeeklyCommitmentUiState,
    isCommitmentSubmitting: Boolean,
    onAcceptCommitment: () -> Unit,
    onCommitmentAction: (NextDecisionPeriodSnapshot) -> Unit,
    switchState: PeriodActionSwitchUiState,
    onSwitchStarted: () -> Unit,
    onSwitch: (String) -> Unit,
    onDismissCommitment: () -> Unit,
    episodeReturnState: EpisodeReturnUiState,
    onEpisodeReturnStatus: (EpisodeReturnStatus, Long?) -> Unit,
    reviewState: LongTermWeeklyReviewUiState,
    onCoverage: (ReviewCoverage) -> Unit,
    onGoalProgress: (ReviewGoalProgress?) -> Unit,
    onInsightConfirmation: (ReviewInsightConfirmation?) -> Unit,
    onSubmitReview: () -> Unit,
    onResubmitReview: () -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("每周复盘", style = MaterialTheme.typography.titleMedium)
            // The review status changes only this top text; the commitment block and the weekly
            // answer sections below render in every status.
            when (weeklyReview) {
                RecoveryWeeklyReview.Loading -> Text("正在读取本周复盘…")
                is RecoveryWeeklyReview.LoadFailed -> {
                    Text("本周复盘暂时无法读取。")
                    OutlinedButton(onClick = onRetry) { reloadOutlinedButton() }
                }
                is RecoveryWeeklyReview.InsufficientData -> Text("本周记录还不够，多记录几天后再来看复盘。")
                is RecoveryWeeklyReview.Ready -> {
                    // The next action's key goes through the same label function used for the
                    // commitment keys below.
                    Text("下一步：${periodActionLabel(weeklyReview.nextAction.actionKey)}")
                }
            }
            // The commitment block and its divider appear only when the caller enables weekly
            // decisions; the review's retry is passed down for its refresh button.
            if (isWeeklyDecisionEnabled) {
                HorizontalDivider()
                WeeklyCommitment(
                    weeklyCommitment, isCommitmentSubmitting, onAcceptCommitment, onCommitmentAction,
                    switchState, onSwitchStarted, onSwitch, onDismissCommitment, onRetry,
                )
            }
            HorizontalDivider()
            WeeklyCoverageSection(reviewState, onCoverage)
            Text("2. 回到日常", style = MaterialTheme.typography.labelLarge)
            EpisodeReturnPrompt(episodeReturnState, onEpisodeReturnStatus)
            WeeklyEvidenceSection(reviewState)
            WeeklyGoalAndSubmissionSection(reviewState, onGoalProgress, onInsightConfirmation, onSubmitReview, onResubmitReview)
        }
    }
}

@Composable
private fun WeeklyCommitment(
    commitment: WeeklyCommitmentUiState,
    submitting: Boolean,
    onAccept: () -> Unit,
    onAction: (NextDecisionPeriodSnapshot) -> Unit,
    switchState: PeriodActionSwitchUiState,
    onSwitchStarted: () -> Unit,
    onSwitch: (String) -> Unit,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
) {
    // Saved state, so an open alternatives list survives recreation; it is set by the change
    // button and cleared only when an alternative is picked.
    var choosing by rememberSaveable { mutableStateOf(false) }
    when (commitment) {
        WeeklyCommitmentUiState.Hidden -> Unit
        is WeeklyCommitmentUiState.NoCommitment -> when (commitment.reason) {
            // Only NOT_ACCEPTED offers accept and decline; REVIEW_NOT_READY explains why nothing
            // can be accepted yet, and any other reason shows nothing.
            WeeklyCommitmentUiState.Reason.NOT_ACCEPTED -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = onAccept, enabled = !submitting) { acceptButton() }
                TextButton(onClick = onDismiss, enabled = !submitting) { declineTextButton() }
            }
            WeeklyCommitmentUiState.Reason.REVIEW_NOT_READY -> Text("完成本周复盘后，可以接受本周行动。")
            else -> Unit
        }
        is WeeklyCommitmentUiState.Active -> {
            // current is null when the snapshot carries no resolved record; in that case the list
            // below excludes only rejected keys.
            val current = currentActionKey(commitment.snapshot)
            Text("本周行动：${periodActionLabel(current)}")
            if (commitment.isSyncPending) Text("等待同步…", style = MaterialTheme.typography.bodySmall)
            // The buttons lock while a commitment call or a switch is in flight, so this block
            // cannot start two requests at once.
            val busy = submitting || switchState == PeriodActionSwitchUiState.Submitting
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { onAction(commitment.snapshot) }, enabled = !busy) { continueButton() }
                // One click both opens the alternatives list and notifies the caller through
                // onSwitchStarted.
                OutlinedButton(onClick = { choosing = true; onSwitchStarted() }, enabled = !busy) { changeOutlinedButton() }
            }
            if (choosing) {
                // Keys the last switch attempt rejected stay hidden; for example, with keys A, B
                // and C, current A and rejected C, only B is offered.
                val rejected = (switchState as? PeriodActionSwitchUiState.Rejected)?.rejectedActionKeys.orEmpty()
                NextDecisionContract.periodActionKeys.filter { it != current && it !in rejected }.forEach { key ->
                    TextButton(onClick = { choosing = false; onSwitch(key) }, enabled = !busy) { Text(periodActionLabel(key)) }
                }
            }
            // A rejection shows its message, and RequiresRefresh shows only a reload button that
            // calls the same onRetry used when the review fails to load.
            when (switchState) {
                is PeriodActionSwitchUiState.Rejected -> Text(switchState.message, color = MaterialTheme.colorScheme.error)
                PeriodActionSwitchUiState.RequiresRefresh -> OutlinedButton(onClick = onRetry) { reloadOutlinedButton() }
                else -> Unit
            }
        }
    }
}

/**
 * Ready always yields its record's action key; NoDecision yields null when it has no record, and
 * any other resolution also gives null.
 */
private fun currentActionKey(snapshot: NextDecisionPeriodSnapshot): String? = when (val resolution = snapshot.resolution) {
    is NextDecisionResolution.Ready -> resolution.record.instance.actionKey
    is NextDecisionResolution.NoDecision -> resolution.record?.instance?.actionKey
    else -> null
}
