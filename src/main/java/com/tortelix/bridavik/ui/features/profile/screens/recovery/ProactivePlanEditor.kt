/*
 * Builds the Compose screens for creating a proactive reminder plan from a risk window and for
 * revising an existing plan. Creation is a four-step wizard: its step and choices live in saveable
 * state keyed to the window's id and revision, and the last step passes the collected action key,
 * weekdays and night confirmation to onCreate. Revision puts all controls on one screen, moves the
 * time in 15-minute steps inside the window's editable range, and sends a
 * ProactivePlanRevisionSelection to onRevise. Both public flows show an editor only when the UI
 * state's window has the same id and revision as the given window; for other states they show a
 * status message.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.R
import com.tortelix.bridavik.repository.proactive.ProactiveActionOption
import com.tortelix.bridavik.repository.proactive.ProactivePlanDraft
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionMode
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionSelection
import com.tortelix.bridavik.repository.proactive.ProactiveReminderPlan
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanCreationUiState

/**
 * Used to fold a day offset and a local minute into one signed minute count and to split that
 * count back.
 */
private const val MINUTES_PER_DAY = 24 * 60

@Composable
private fun ProactivePlanCreationEditor(
    window: ProactiveRiskWindow,
    draft: ProactivePlanDraft,
    submitting: Boolean,
    onCreate: (String, List<Int>, Boolean) -> Unit
) {
    // Keying on window id and revision means a new revision of the same window restarts the wizard
    // at step 0 with empty choices. Step 0 is the basis step, 1 is schedule, 2 is action, and any
    // higher value is the privacy step.
    var step by rememberSaveable(window.riskWindowId, window.revision) { mutableIntStateOf(0) }
    var selectedWeekdays by rememberSaveable(window.riskWindowId, window.revision) { mutableStateOf<List<Int>>(emptyList()) }
    // An empty key means no action is chosen yet, and the action step's Continue button stays
    // disabled while it is blank.
    var actionKey by rememberSaveable(window.riskWindowId, window.revision) { mutableStateOf("") }
    var confirmedNight by rememberSaveable(window.riskWindowId, window.revision) { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().testTag("proactive_plan_flow_${window.eventType}"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The schedule and action steps only advance once a weekday and an action are chosen, so
        // onCreate is reached with both filled in.
        when (step) {
            0 -> PlanBasisStep(window) { step = 1 }
            1 -> PlanScheduleStep(window, selectedWeekdays, onToggle = { selectedWeekdays = it }, onNext = { step = 2 })
            2 -> PlanActionStep(draft.actions, actionKey, onAction = { actionKey = it }, onNext = { step = 3 })
            else -> PlanPrivacyStep(window, submitting, confirmedNight, onConfirm = { confirmedNight = it }) { onCreate(actionKey, selectedWeekdays, confirmedNight) }
        }
    }
}

@Composable
fun ProactivePlanCreationFlow(
    window: ProactiveRiskWindow,
    state: ProactivePlanCreationUiState,
    onCreate: (String, List<Int>, Boolean) -> Unit
) {
    // Ready and Submitting need a match on both id and revision, while Loading and Created compare
    // only the id. ConsentRequired, Conflict, Failure and Unsupported show their message whatever
    // the window, and Idle shows nothing.
    when (state) {
        is ProactivePlanCreationUiState.Ready ->
            if (state.window.matches(window)) ProactivePlanCreationEditor(window, state.draft, false, onCreate)
        is ProactivePlanCreationUiState.Submitting ->
            if (state.window.matches(window)) ProactivePlanCreationEditor(window, state.draft, true, onCreate)
        is ProactivePlanCreationUiState.Loading ->
            if (state.riskWindowId == window.riskWindowId) Text("正在读取服务器候选与授权…")
        is ProactivePlanCreationUiState.Created ->
            if (state.riskWindowId == window.riskWindowId) {
                Text("28 天保护计划已创建。", Modifier.testTag("proactive_plan_created"))
                ProactiveNotificationPermissionCard()
            }
        ProactivePlanCreationUiState.ConsentRequired ->
            Text("账号协议状态暂未同步，请刷新后重试；不会因此反复请求通知权限。")
        ProactivePlanCreationUiState.Conflict ->
            Text("依据或已有计划已变化，请刷新后重新确认。")
        ProactivePlanCreationUiState.Failure ->
            Text("计划暂时无法创建；原有记录和工具不受影响。")
        ProactivePlanCreationUiState.Unsupported ->
            Text("当前版本无法安全创建保护计划。")
        ProactivePlanCreationUiState.Idle -> Unit
    }
}

@Composable
private fun ProactivePlanRevisionEditor(
    plan: ProactiveReminderPlan,
    window: ProactiveRiskWindow,
    mode: ProactivePlanRevisionMode,
    draft: ProactivePlanDraft,
    submitting: Boolean,
    onRevise: (String, ProactivePlanRevisionSelection) -> Unit
) {
    // Keying on plan id, version and mode name reseeds every field from the plan when the plan
    // gets a new version or when the mode switches between edit and renewal.
    var weekdays by rememberSaveable(plan.planId, plan.version, mode.name) { mutableStateOf(plan.selectedWeekdays) }
    var actionKey by rememberSaveable(plan.planId, plan.version, mode.name) { mutableStateOf(plan.actionKey) }
    // Selected time as minutes counted from the plan day's midnight, day offset included
    var minute by rememberSaveable(plan.planId, plan.version, mode.name) {
        // The plan's time becomes one signed count. For example, offset 1 at minute 30 gives 1 *
        // 1440 + 30 = 1470, and offset -1 at 23:00 (1380) gives -60.
        mutableIntStateOf(plan.selectedDayOffset * MINUTES_PER_DAY + plan.selectedLocalMinute)
    }
    var confirmedNight by rememberSaveable(plan.planId, plan.version, mode.name) { mutableStateOf(false) }
    // Earliest and latest use the same scale as minute, so the bounds are compared directly. For
    // example, a start of 22:00 on the previous day gives -1 * 1440 + 1320 = -120.
    val earliest = window.editableStartDayOffset * MINUTES_PER_DAY + window.editableStartLocalMinute
    val latest = window.editableEndDayOffset * MINUTES_PER_DAY + window.editableEndLocalMinute
    // floorDiv and floorMod keep negative totals correct: -60 splits into offset -1 and minute
    // 1380 (23:00 the day before), where plain / and % would give 0 and -60.
    val selectedDayOffset = Math.floorDiv(minute, MINUTES_PER_DAY)
    val selectedMinute = Math.floorMod(minute, MINUTES_PER_DAY)
    Column(Modifier.fillMaxWidth().testTag("proactive_plan_revision_editor"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            if (mode == ProactivePlanRevisionMode.EDIT) "编辑计划设置" else "调整后续期",
            style = MaterialTheme.typography.titleSmall
        )
        Text("保存后会创建新的计划版本；原期限${if (mode == ProactivePlanRevisionMode.EDIT) "不变" else "仅在确认后重新开始 28 天"}。")
        // The shared schedule step has no Continue button here. Its time line shows the window's
        // suggested time, and the label below shows the edited minute.
        PlanScheduleStep(window, weekdays, onToggle = { weekdays = it }, showContinue = false, onNext = {})
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each button is enabled only when the result stays within earliest..latest. For
            // example, with latest 1470 and minute 1460, adding 15 would give 1475, so the later
            // button is disabled.
            OutlinedButton(
                onClick = { minute -= 15 },
                enabled = minute - 15 >= earliest,
                modifier = Modifier.testTag("proactive_plan_time_earlier")
            ) { Text("提前 15 分钟") }
            OutlinedButton(
                onClick = { minute += 15 },
                enabled = minute + 15 <= latest,
                modifier = Modifier.testTag("proactive_plan_time_later")
            ) { Text("延后 15 分钟") }
        }
        Text("已选时间：${wallTimeLabel(selectedMinute, selectedDayOffset)} · 当地时间")
        PlanActionStep(draft.actions, actionKey, onAction = { actionKey = it }, showContinue = false, onNext = {})
        // The night checkbox appears only when the window requires it, and the save button checks
        // the same flag.
        if (window.nightConfirmationRequired) {
            Row {
                Checkbox(checked = confirmedNight, onCheckedChange = { confirmedNight = it })
                Text("我再次确认这是夜间时间；系统勿扰始终优先。")
            }
        }
        // Saving needs no submission in progress, at least one weekday, a non-blank action and,
        // when the window requires it, the night confirmation. The submitting flag comes from the
        // caller, not from the state.
        Button(
            onClick = {
                onRevise(plan.planId, ProactivePlanRevisionSelection(
                    mode,
                    actionKey,
                    selectedMinute,
                    selectedDayOffset,
                    weekdays,
                    confirmedNight
                ))
            },
            enabled = !submitting && weekdays.isNotEmpty() &&
                actionKey.isNotBlank() && (!window.nightConfirmationRequired || confirmedNight),
            modifier = Modifier.fillMaxWidth().padding(top = 48.dp)
                .testTag("proactive_plan_revision_confirm")
        ) { Text(if (submitting) "正在等待服务器确认…" else "确认保存") }
    }
}

@Composable
fun ProactivePlanRevisionFlow(
    plan: ProactiveReminderPlan,
    window: ProactiveRiskWindow,
    mode: ProactivePlanRevisionMode,
    state: ProactivePlanCreationUiState,
    submitting: Boolean,
    onRevise: (String, ProactivePlanRevisionSelection) -> Unit
) {
    // Only Ready shows the editor. Submitting and Created fall into else and show nothing, so the
    // editor's waiting label depends on the separate submitting parameter.
    when (state) {
        is ProactivePlanCreationUiState.Ready ->
            if (state.window.matches(window)) {
                ProactivePlanRevisionEditor(plan, window, mode, state.draft, submitting, onRevise)
            }
        is ProactivePlanCreationUiState.Loading ->
            if (state.riskWindowId == window.riskWindowId) {
                Text("正在重新读取当前依据、行动与授权…")
            }
        ProactivePlanCreationUiState.ConsentRequired ->
            Text("账号协议状态暂未同步，不能保存新的计划版本。")
        ProactivePlanCreationUiState.Conflict ->
            Text("依据已经变化，请刷新后重新确认。")
        ProactivePlanCreationUiState.Failure ->
            Text("当前无法读取编辑依据；原计划保持不变。")
        ProactivePlanCreationUiState.Unsupported ->
            Text("当前版本无法安全编辑或续期。")
        else -> Unit
    }
}

@Composable
private fun PlanBasisStep(window: ProactiveRiskWindow, onNext: () -> Unit) {
    // Step 1 explains the basis of the window and has no input, so Continue is always enabled.
    Text("1/4 依据与范围", style = MaterialTheme.typography.titleSmall)
    Text("依据为过去 90 天的${protectionRecordLabel(window)}；这是成熟的描述性时段，不代表必然发生。")
    Button(onClick = onNext, modifier = Modifier.fillMaxWidth()) { Text("继续") }
}

@Composable
private fun PlanScheduleStep(
    window: ProactiveRiskWindow,
    selectedWeekdays: List<Int>,
    onToggle: (List<Int>) -> Unit,
    showContinue: Boolean = true,
    onNext: () -> Unit
) {
    Text("2/4 星期与时间", style = MaterialTheme.typography.titleSmall)
    // The 1–5 day limit shown here is enforced by toggleWeekday, which ignores additions beyond
    // five days.
    Text("请选择 1–5 天，不默认每天。服务器执行每天一次，7 天最多 5 次和至少 20 小时间隔。")
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Shows days 1–4 on one row and days 5–7 on the next. Each tap replaces the whole
        // selection through onToggle with the toggled list.
        listOf(1..4, 5..7).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) { row.forEach { day ->
                TextButton(onClick = { onToggle(toggleWeekday(selectedWeekdays, day)) }) {
                    Text(if (selectedWeekdays.contains(day)) "✓${weekdayLabel(day)}" else weekdayLabel(day))
                }
            } }
        }
    }
    // The wizard only displays the window's suggested time and has no control to change it.
    Text("时间：${wallTimeLabel(window.suggestedLocalMinute, window.suggestedDayOffset)} · 当地时间")
    if (showContinue) {
        Button(onClick = onNext, enabled = selectedWeekdays.isNotEmpty(), modifier = Modifier.fillMaxWidth()) { Text("继续") }
    }
}

@Composable
private fun PlanActionStep(
    actions: List<ProactiveActionOption>,
    selectedAction: String,
    onAction: (String) -> Unit,
    showContinue: Boolean = true,
    onNext: () -> Unit
) {
    Text("3/4 保护行动", style = MaterialTheme.typography.titleSmall)
    // The selected option is marked by comparing action keys. With an empty action list no options
    // appear and Continue stays disabled.
    actions.forEach { action ->
        OutlinedButton(onClick = { onAction(action.actionKey) }, modifier = Modifier.fillMaxWidth()) {
            Text(if (selectedAction == action.actionKey) "✓ ${actionLabel(action)}" else actionLabel(action))
        }
    }
    if (showContinue) {
        Button(onClick = onNext, enabled = selectedAction.isNotBlank(), modifier = Modifier.fillMaxWidth()) { Text("继续") }
    }
}

@Composable
private fun PlanPrivacyStep(
    window: ProactiveRiskWindow,
    submitting: Boolean,
    confirmedNight: Boolean,
    onConfirm: (Boolean) -> Unit,
    onCreate: () -> Unit
) {
    Text("4/4 隐私与期限", style = MaterialTheme.typography.titleSmall)
    Text("锁屏不显示触发、规律或历史依据。计划持续 28 个计划时区自然日，不自动续期。")
    Text(stringResource(R.string.proactive_plan_privacy_note))
    if (window.nightConfirmationRequired) {
        Row { Checkbox(checked = confirmedNight, onCheckedChange = onConfirm); Text("我确认这是夜间时间；系统勿扰始终优先。") }
    }
    // Creation is blocked while a submission is running or while a required night confirmation is
    // unchecked.
    val enabled = !submitting && (!window.nightConfirmationRequired || confirmedNight)
    Button(
        onClick = onCreate,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp)
            .testTag("proactive_plan_confirm")
    ) { Text(if (submitting) "正在创建…" else "确认创建保护计划") }
}

/**
 * Two windows count as the same only when both id and revision are equal, so a stale draft for an
 * older revision is never edited.
 */
private fun ProactiveRiskWindow.matches(window: ProactiveRiskWindow) =
    riskWindowId == window.riskWindowId && revision == window.revision

@Composable
fun SuggestedSchedulePreview(window: ProactiveRiskWindow) {
    // Read-only summary of the suggested time and editable range, with no state and no callbacks.
    Column(Modifier.fillMaxWidth().testTag("proactive_protection_schedule_preview_${window.eventType}"), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("建议排程时间：${wallTimeLabel(window.suggestedLocalMinute, window.suggestedDayOffset)}")
        Text("可调整范围：${wallTimeLabel(window.editableStartLocalMinute, window.editableStartDayOffset)} – ${wallTimeLabel(window.editableEndLocalMinute, window.editableEndDayOffset)}")
        Text("按设备确认的当地时间解释；建议只用于排程，不会缩窄原时段规律。", style = MaterialTheme.typography.bodySmall)
        Text("首次提醒由服务器预览校验，至少距开启 2 小时；已进入当天保护区间时从下个选中日开始。", style = MaterialTheme.typography.bodySmall)
        if (window.nightConfirmationRequired) {
            Text("夜间时间需要再次确认；系统勿扰和通知设置始终优先。", style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Only offsets -1 and 1 get a prefix, and every other offset shows no prefix. The minute is split
 * as hours = minute / 60 and minutes = minute % 60, so (90, 1) gives "次日 01:30".
 */
fun wallTimeLabel(minute: Int, dayOffset: Int): String {
    val prefix = when (dayOffset) { -1 -> "前一日 "; 1 -> "次日 "; else -> "" }
    return "%s%02d:%02d".format(prefix, minute / 60, minute % 60)
}

/**
 * Day 1 maps to the first entry and day 7 to the last. A value outside 1..7 throws
 * IndexOutOfBoundsException.
 */
fun weekdayLabel(day: Int) = listOf("一", "二", "三", "四", "五", "六", "日")[day - 1]

/**
 * Removes the day if it is already selected. Otherwise it adds the day and keeps the list sorted
 * while fewer than five days are chosen. With [1,2,3,4,5] selected, tapping 6 returns the list
 * unchanged.
 */
private fun toggleWeekday(selected: List<Int>, day: Int): List<Int> = when {
    selected.contains(day) -> selected - day
    selected.size < 5 -> (selected + day).sorted()
    else -> selected
}

/**
 * Unknown keys get a generic unavailable label. Only guided breathing changes its label, based on
 * the personalized flag.
 */
private fun actionLabel(action: ProactiveActionOption) = when (action.actionKey) {
    "guided_breathing" -> if (action.personalized) "呼吸练习（来自同类记录）" else "呼吸练习（通用可用兜底）"
    "attention_slice" -> "一分钟注意力练习"
    "solo_meditation" -> "独处冥想"
    "self_directed_other" -> "使用我自己的方法"
    else -> "不可用行动"
}

/** What the window's evidence was recorded as: SOS calls or relapse recoveries. */
private fun protectionRecordLabel(window: ProactiveRiskWindow): String = when (window.eventType) {
    "sos" -> "SOS 记录"
    "relapse_recovery" -> "破戒恢复记录"
    else -> "相关记录"
}
