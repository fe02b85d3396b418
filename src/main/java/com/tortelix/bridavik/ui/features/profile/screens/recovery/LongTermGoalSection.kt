/*
 * Renders the long-term goal card from a LongTermGoalUiState and reports every user choice through
 * callbacks, holding no state of its own. Loading and Failed show a message, and Failed also
 * offers a retry. Existing shows the goal with the actions its status allows. Creating and Editing
 * both run the same step flow and differ only in which confirm callback is wired and whether a
 * cancel button appears. The helper functions turn enum values into the labels and action lists
 * these composables display.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalCategory
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalLifecycleAction
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalPeriod
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalResource
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalStatus
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalCreateFlowState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalCreateStep
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalYearReasonOption

/**
 * 长期目标：没有目标时分四步创建（方向、年度理由、周期、隐私确认），已有目标时显示进度与暂停、恢复、完成、
 * 结束、调整等操作；调整沿用创建的步骤。
 */
@Composable
fun LongTermGoalSection(
    state: LongTermGoalUiState,
    onCategorySelected: (LongTermGoalCategory) -> Unit,
    onYearReasonSelected: (String) -> Unit,
    onPeriodSelected: (LongTermGoalPeriod) -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onPrivacyConfirmed: () -> Unit,
    onLifecycleAction: (LongTermGoalLifecycleAction) -> Unit,
    onBeginAdjustment: () -> Unit,
    onCancelAdjustment: () -> Unit,
    onConfirmAdjustment: () -> Unit,
    onRetry: () -> Unit,
) {
    // Returning before the Card means a hidden goal leaves no empty card or title behind; the
    // Hidden branch below only keeps the when exhaustive.
    if (state == LongTermGoalUiState.Hidden) return
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("长期目标", style = MaterialTheme.typography.titleMedium)
            when (state) {
                LongTermGoalUiState.Hidden -> Unit
                LongTermGoalUiState.Loading -> Text("正在读取长期目标…")
                LongTermGoalUiState.Failed -> {
                    Text("长期目标暂时无法读取。")
                    // Retry only calls back to the caller; the section shows Failed until a new
                    // state is passed in.
                    OutlinedButton(onClick = onRetry, content = `ComposableSingletons$LongTermGoalCreateFlowKt`.reloadLabel)
                }
                is LongTermGoalUiState.Existing -> ExistingGoal(state, onLifecycleAction, onBeginAdjustment)
                is LongTermGoalUiState.Creating -> CreateFlow(
                    state.flow, state.yearReasons, onCategorySelected, onYearReasonSelected, onPeriodSelected,
                    onNext, onPrevious, onConfirm = onPrivacyConfirmed, onCancel = null,
                )
                is LongTermGoalUiState.Editing -> CreateFlow(
                    state.flow, state.yearReasons, onCategorySelected, onYearReasonSelected, onPeriodSelected,
                    onNext, onPrevious, onConfirm = onConfirmAdjustment, onCancel = onCancelAdjustment,
                )
            }
        }
    }
}

/**
 * Shows category and period length, then active days and status; for example, a 90-day active goal
 * with 12 active days reads "… · 90 天" and "已投入 12 天 · 进行中". Every button is disabled while
 * state.submitting is true, so a second action cannot start before the first returns.
 */
@Composable
private fun ExistingGoal(
    state: LongTermGoalUiState.Existing,
    onLifecycleAction: (LongTermGoalLifecycleAction) -> Unit,
    onBeginAdjustment: () -> Unit,
) {
    val goal = state.goal
    Text("${longTermGoalCategoryLabel(goal.category)} · ${goal.period.days} 天")
    Text("已投入 ${goal.activeDays} 天 · ${longTermGoalStatusLabel(goal.status)}", style = MaterialTheme.typography.bodySmall)
    state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        lifecycleActions(goal).forEach { action ->
            TextButton(onClick = { onLifecycleAction(action) }, enabled = !state.submitting) {
                Text(lifecycleActionLabel(action))
            }
        }
        // Adjust is offered only for ACTIVE and EXPIRED goals, so a paused goal has to be resumed
        // before it can be adjusted.
        if (goal.status == LongTermGoalStatus.ACTIVE || goal.status == LongTermGoalStatus.EXPIRED) {
            TextButton(onClick = onBeginAdjustment, enabled = !state.submitting) { Text("调整") }
        }
    }
}

/**
 * Draws the options for flow.step and the navigation row beneath them; selections, step changes
 * and confirmation all go through callbacks, and the current selection, canContinue and submitting
 * all come from the flow state.
 */
@Composable
private fun CreateFlow(
    flow: LongTermGoalCreateFlowState,
    yearReasons: List<LongTermGoalYearReasonOption>,
    onCategorySelected: (LongTermGoalCategory) -> Unit,
    onYearReasonSelected: (String) -> Unit,
    onPeriodSelected: (LongTermGoalPeriod) -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: (() -> Unit)?,
) {
    when (flow.step) {
        LongTermGoalCreateStep.CATEGORY -> {
            Text("想在哪个方向长期改变？")
            // An option is highlighted when it equals the flow's current selection, and all
            // options are disabled while submitting.
            LongTermGoalCategory.entries.forEach { category ->
                GoalOption(longTermGoalCategoryLabel(category), flow.selectedCategory == category, !flow.submitting) { onCategorySelected(category) }
            }
        }
        LongTermGoalCreateStep.YEAR_REASON -> {
            Text("为什么今年想做这件事？（可跳过）")
            // Year reasons come from the caller's list and are selected by id; whether Next is
            // enabled without a choice depends only on canContinue.
            yearReasons.forEach { reason ->
                GoalOption(reason.label, flow.selectedYearReasonId == reason.id, !flow.submitting) { onYearReasonSelected(reason.id) }
            }
        }
        LongTermGoalCreateStep.PERIOD -> {
            Text("选择周期")
            LongTermGoalPeriod.entries.forEach { period ->
                GoalOption("${period.days} 天", flow.selectedPeriod == period, !flow.submitting) { onPeriodSelected(period) }
            }
        }
        // The privacy step shows no options; its only input is the confirm button.
        LongTermGoalCreateStep.PRIVACY -> {
            Text("长期目标只用于你的复盘与提醒，不会公开。")
        }
    }
    flow.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Cancel appears only when a cancel callback is passed, which the Editing state does and
        // the Creating state does not.
        if (onCancel != null) TextButton(onClick = onCancel, content = `ComposableSingletons$LongTermGoalCreateFlowKt`.cancelLabel)
        // Previous is hidden on the first step, CATEGORY.
        if (flow.step != LongTermGoalCreateStep.CATEGORY) {
            OutlinedButton(onClick = onPrevious, enabled = !flow.submitting, content = `ComposableSingletons$LongTermGoalCreateFlowKt`.previousLabel)
        }
        // On the last step the button confirms instead of advancing; it is gated by canContinue
        // alone, and its label switches to saving while submitting.
        if (flow.step == LongTermGoalCreateStep.PRIVACY) {
            Button(onClick = onConfirm, enabled = flow.canContinue) { Text(if (flow.submitting) "正在保存…" else "确认") }
        } else {
            Button(onClick = onNext, enabled = flow.canContinue, content = `ComposableSingletons$LongTermGoalCreateFlowKt`.nextLabel)
        }
    }
}

/**
 * A selected option uses a filled button and the others use an outlined one; both kinds fill the
 * width and call the same onClick.
 */
@Composable
private fun GoalOption(label: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    if (selected) Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) { Text(label) }
    else OutlinedButton(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) { Text(label) }
}

/** 当前状态下可做的生命周期操作：进行中可暂停、完成、结束；已暂停可恢复、结束；已到期可按原样继续。 */
internal fun lifecycleActions(goal: LongTermGoalResource): List<LongTermGoalLifecycleAction> = when (goal.status) {
    // ADJUST does not appear in these lists, because ExistingGoal adds its own adjust button for
    // ACTIVE and EXPIRED goals.
    LongTermGoalStatus.ACTIVE -> listOf(LongTermGoalLifecycleAction.PAUSE, LongTermGoalLifecycleAction.COMPLETE, LongTermGoalLifecycleAction.END)
    LongTermGoalStatus.PAUSED -> listOf(LongTermGoalLifecycleAction.RESUME, LongTermGoalLifecycleAction.END)
    // Any other status, such as COMPLETED, ENDED or DELETED, falls to the empty list, so finished
    // goals show no lifecycle buttons.
    LongTermGoalStatus.EXPIRED -> listOf(LongTermGoalLifecycleAction.CONTINUE_SAME, LongTermGoalLifecycleAction.END)
    else -> emptyList()
}

/**
 * The when has no else branch, so adding a new action value will not compile until it is given a
 * label here.
 */
private fun lifecycleActionLabel(action: LongTermGoalLifecycleAction): String = when (action) {
    LongTermGoalLifecycleAction.UPDATE -> "更新"
    LongTermGoalLifecycleAction.PAUSE -> "暂停"
    LongTermGoalLifecycleAction.RESUME -> "恢复"
    LongTermGoalLifecycleAction.COMPLETE -> "完成"
    LongTermGoalLifecycleAction.END -> "结束"
    LongTermGoalLifecycleAction.CONTINUE_SAME -> "按原样继续"
    LongTermGoalLifecycleAction.ADJUST -> "调整"
    LongTermGoalLifecycleAction.DELETE -> "删除"
}

private fun longTermGoalStatusLabel(status: LongTermGoalStatus): String = when (status) {
    LongTermGoalStatus.ACTIVE -> "进行中"
    LongTermGoalStatus.PAUSED -> "已暂停"
    LongTermGoalStatus.EXPIRED -> "已到期"
    LongTermGoalStatus.COMPLETED -> "已完成"
    LongTermGoalStatus.ENDED -> "已结束"
    LongTermGoalStatus.DELETED -> "已删除"
}

/**
 * These labels serve both the existing goal's heading and the options of the CATEGORY step.
 */
internal fun longTermGoalCategoryLabel(category: LongTermGoalCategory): String = when (category) {
    LongTermGoalCategory.SLEEP_ROUTINE -> "作息与睡眠"
    LongTermGoalCategory.STUDY_WORK_FOCUS -> "学习与工作专注"
    LongTermGoalCategory.PHYSICAL_ACTIVITY -> "运动与身体"
    LongTermGoalCategory.RELATIONSHIPS_SOCIAL -> "关系与社交"
    LongTermGoalCategory.TIME_DIGITAL_BALANCE -> "时间与数字平衡"
    LongTermGoalCategory.OTHER -> "其他"
}
