/*
 * Renders the plan-management controls for one proactive reminder plan. PlanStatusControls picks a
 * button group from the plan status. Each button sends its click either to a PlanControlActions
 * callback or to a (planId, ProactivePlanManagementAction) callback. Two dialogs wrap the confirm
 * step for ending and renewing a plan. PlanManagementFeedback shows a one-line result only for the
 * matching plan, and planStatusLabel gives each status a summary string. Nothing is stored here:
 * enablement is recomputed from parameters on each recomposition, and every button gets a 48dp
 * minimum height and a test tag.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction
import com.tortelix.bridavik.repository.proactive.ProactiveReminderPlan
import com.tortelix.bridavik.repository.proactive.ProactiveReminderPlanStatus
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanManagementUiState

/**
 * Each of these small composables renders one fixed string and takes no click handler, so any
 * click behaviour has to come from the caller's enclosing button or dialog.
 */
@Composable fun renewOriginalConfirmContent() { Text("确认按原设置续期？") }

@Composable fun endPlanWarningContent() {
    Text("结束后不能恢复。这不会删除你的记录或账号，也不会把行为地图中的规律标记为不准确。")
}

/**
 * The RowScope receiver only limits where these can be called; none of the bodies use it.
 */
@Composable fun RowScope.pauseRenewalButton() { Text("暂不续期") }

@Composable fun RowScope.endPlanButton() { Text("结束这项计划") }

@Composable fun RowScope.editPlanButton() { Text("编辑计划") }

@Composable fun RowScope.keepRenewButton() { Text("保持并续期 28 天") }

@Composable fun RowScope.endPlanLinkButton() { Text("结束这项计划") }

@Composable fun RowScope.adjustRenewalButton() { Text("调整后续期") }

@Composable fun RowScope.keepPlanButton() { Text("保留计划") }

@Composable fun RowScope.pausePlanButton() { Text("暂停计划") }

@Composable fun RowScope.deliverFromThisDeviceButton() {
    Text("改由这台设备投递")
}

@Composable fun RowScope.confirmRenewalButton() { Text("确认续期") }

@Composable fun RowScope.endPlanTextAction() { Text("结束这项计划") }

@Composable fun confirmEndEarlyProtectionContent() { Text("确认结束提前保护计划？") }

@Composable fun serverRevalidateContent() {
    Text("服务器会重新校验当前依据、行动、授权和权益；只有含义未变化时才会创建新的 28 天期限。")
}

@Composable fun RowScope.confirmEndButton() { Text("确认结束") }

/**
 * Groups the buttons for an active plan. Edit, the generic pause toggle and end go to
 * PlanControlActions, while the timed pause options go to onActivePause.
 */
@androidx.compose.runtime.Composable
private fun ActivePlanButtons(
    planId: String,
    transitionAllowed: Boolean,
    editAllowed: Boolean,
    serverSynchronized: Boolean,
    actions: PlanControlActions,
    onActivePause: (String, ProactivePlanManagementAction) -> Unit,
) {
    // Edit needs both flags to be true; the pause toggle and the end button below need only
    // transitionAllowed.
    OutlinedButton(
        onClick = actions.onEdit,
        enabled = transitionAllowed && editAllowed,
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 48.dp)
            .testTag("proactive_plan_edit"),
    ) { Text("编辑计划") }
    OutlinedButton(
        onClick = actions.onPauseToggle,
        enabled = transitionAllowed,
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 48.dp)
            .testTag("proactive_plan_pause"),
    ) { Text("暂停") }
    // The timed pause options appear only when this flag is true; otherwise the generic pause
    // toggle is the only pause control.
    if (serverSynchronized) {
        PausePlanButtons(
            planId = planId,
            enabled = transitionAllowed,
            onFeedback = onActivePause,
        )
    }
    TextButton(
        onClick = actions.onClose,
        enabled = transitionAllowed,
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 48.dp)
            .testTag("proactive_plan_close"),
    ) { Text("结束计划") }
}

/**
 * Lays out one button per timed pause option. Each click passes this planId together with that
 * option's action to onFeedback.
 */
@androidx.compose.runtime.Composable
private fun PausePlanButtons(
    planId: String,
    enabled: Boolean,
    onFeedback: (String, ProactivePlanManagementAction) -> Unit,
) {
    // The list order is the on-screen order.
    val options = listOf(
        ProactivePlanManagementAction.PAUSE_TODAY to "暂停到明天",
        ProactivePlanManagementAction.PAUSE_SEVEN_DAYS to "暂停 7 天",
        ProactivePlanManagementAction.PAUSE_INDEFINITE to "暂停，直到我恢复",
    )
    // The test tag comes from the lowercased enum name, so PAUSE_SEVEN_DAYS gives
    // proactive_plan_pause_seven_days; renaming a constant changes the tag that tests look for.
    options.forEach { (action, label) ->
        TextButton(
            onClick = { onFeedback(planId, action) },
            enabled = enabled,
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minHeight = 48.dp)
                .testTag("proactive_plan_${action.name.lowercase()}"),
        ) { Text(label) }
    }
}

/**
 * Renewal choices for an expired plan, plus a link that calls the same onClose as the other
 * groups.
 */
@androidx.compose.runtime.Composable
private fun ExpiredPlanButtons(
    transitionAllowed: Boolean,
    renewAllowed: Boolean,
    actions: PlanControlActions,
) {
    // Keep-and-renew is gated only by transitionAllowed, while adjust-and-renew also needs
    // renewAllowed.
    Button(
        onClick = actions.onRenewKeep,
        enabled = transitionAllowed,
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 48.dp)
            .testTag("proactive_plan_renew_keep"),
    ) { Text("保持当前方式\n开启新计划") }
    OutlinedButton(
        onClick = actions.onRenewAdjust,
        enabled = transitionAllowed && renewAllowed,
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 48.dp)
            .testTag("proactive_plan_renew_adjust"),
    ) { Text("调整后开启新计划") }
    TextButton(
        onClick = actions.onClose,
        enabled = transitionAllowed,
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 48.dp)
            .testTag("proactive_plan_expired_close"),
    ) { Text("查看计划结束说明") }
}

/**
 * Shared by the user pause and every system pause; only actionLabel differs between them.
 */
@androidx.compose.runtime.Composable
private fun PausedPlanButtons(
    planId: String,
    enabled: Boolean,
    actionLabel: String,
    onClose: () -> Unit,
    onFeedback: (String, ProactivePlanManagementAction) -> Unit,
) {
    // Resume goes through onFeedback with RESUME rather than through PlanControlActions, so its
    // result comes back as a management state.
    Button(
        onClick = { onFeedback(planId, ProactivePlanManagementAction.RESUME) },
        enabled = enabled,
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 48.dp)
            .testTag("proactive_plan_resume"),
    ) { Text(actionLabel) }
    TextButton(
        onClick = onClose,
        enabled = enabled,
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 48.dp)
            .testTag("proactive_plan_paused_close"),
    ) { Text("结束计划") }
}

/**
 * Confirm step for ending a plan.
 */
@androidx.compose.runtime.Composable
fun ClosePlanDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The confirm button calls onDismiss before onConfirm, so the caller can hide the dialog in
    // the same click. Cancel and an outside tap only dismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onDismiss()
                    onConfirm()
                },
                modifier = Modifier.testTag("proactive_plan_close_confirm"),
            ) { Text("结束计划") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        },
        title = { Text("结束这项计划？") },
        text = { Text("结束后这项计划不能恢复。") },
    )
}

/**
 * Confirm step for renewing with the current settings; it has the same dismiss-then-confirm order
 * as ClosePlanDialog.
 */
@androidx.compose.runtime.Composable
fun RenewPlanDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onDismiss()
                    onConfirm()
                },
                modifier = Modifier.testTag("proactive_plan_renew_keep_confirm"),
            ) { Text("开启新计划") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        },
        title = { Text("保持当前方式开启新计划？") },
        text = { Text("新计划会沿用当前的提醒方式。") },
    )
}

/**
 * Shows the outcome of the last management command, but only when that command targeted this plan.
 */
@androidx.compose.runtime.Composable
fun PlanManagementFeedback(
    planId: String,
    state: ProactivePlanManagementUiState,
) {
    // Each handled state gives text only when its planId equals this planId, so a Completed state
    // for another plan shows nothing. Any other state type maps to null, and the null makes the
    // function return without composing anything.
    val message = when (state) {
        is ProactivePlanManagementUiState.Completed -> if (state.planId == planId) {
            "服务器已确认，正在刷新计划状态。"
        } else {
            null
        }
        is ProactivePlanManagementUiState.Conflict -> if (state.planId == planId) {
            "计划状态已经变化，正在读取最新状态。"
        } else {
            null
        }
        is ProactivePlanManagementUiState.ConsentRequired -> if (state.planId == planId) {
            "账号协议状态暂未同步，暂时不能恢复。"
        } else {
            null
        }
        is ProactivePlanManagementUiState.Failure -> if (state.planId == planId) {
            "操作未完成。当前仍显示服务器上一次确认的状态，你可以重试。"
        } else {
            null
        }
        is ProactivePlanManagementUiState.Unsupported -> if (state.planId == planId) {
            "当前版本不能安全管理这项计划。"
        } else {
            null
        }
        else -> null
    } ?: return
    // A polite live region lets screen readers announce the message when it appears or changes,
    // without interrupting current speech.
    Text(
        text = message,
        modifier = Modifier
            .testTag("proactive_plan_command_feedback")
            .semantics { liveRegion = LiveRegionMode.Polite },
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Entry point that picks the controls for the plan's status. The transfer button is added in front
 * of the group when editing is not allowed.
 */
@androidx.compose.runtime.Composable
fun PlanStatusControls(
    plan: ProactiveReminderPlan,
    transitionAllowed: Boolean,
    editAllowed: Boolean,
    sourceOrConsentChanged: Boolean,
    timezoneChanged: Boolean,
    planActionsBusy: Boolean,
    actions: PlanControlActions,
    onManage: (String, ProactivePlanManagementAction) -> Unit,
) {
    // The plan counts as synchronized only when neither the source or consent nor the timezone has
    // changed. For example, timezoneChanged = true disables the transfer button and every button
    // in the status groups below.
    val serverSynchronized = !sourceOrConsentChanged && !timezoneChanged
    // Transfer is offered for active and paused plans whose editing is not allowed; closed and
    // expired plans never show it.
    if (!editAllowed && plan.status != ProactiveReminderPlanStatus.CLOSED && plan.status != ProactiveReminderPlanStatus.EXPIRED) {
        OutlinedButton(
            onClick = actions.onTransfer,
            enabled = serverSynchronized,
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minHeight = 48.dp)
                .testTag("proactive_plan_transfer"),
        ) { Text("把这项计划移交到手机") }
    }
    when (plan.status) {
        ProactiveReminderPlanStatus.ACTIVE -> ActivePlanButtons(
            planId = plan.planId,
            transitionAllowed = serverSynchronized,
            editAllowed = transitionAllowed && editAllowed,
            serverSynchronized = planActionsBusy,
            actions = actions,
            onActivePause = onManage,
        )
        ProactiveReminderPlanStatus.PAUSED_BY_USER -> PausedPlanButtons(
            planId = plan.planId,
            enabled = serverSynchronized,
            actionLabel = "恢复计划",
            onClose = actions.onClose,
            onFeedback = onManage,
        )
        // Every system-caused pause shares one layout and the re-confirm label.
        ProactiveReminderPlanStatus.PAUSED_SOURCE_CHANGED,
        ProactiveReminderPlanStatus.PAUSED_CONSENT_REVOKED,
        ProactiveReminderPlanStatus.PAUSED_TIMEZONE_CHANGED,
        ProactiveReminderPlanStatus.PAUSED_ENTITLEMENT_INACTIVE -> PausedPlanButtons(
            planId = plan.planId,
            enabled = serverSynchronized,
            actionLabel = "重新确认并恢复",
            onClose = actions.onClose,
            onFeedback = onManage,
        )
        ProactiveReminderPlanStatus.EXPIRED -> ExpiredPlanButtons(
            transitionAllowed = serverSynchronized,
            renewAllowed = transitionAllowed,
            actions = actions,
        )
        // A closed plan gets no controls at all.
        ProactiveReminderPlanStatus.CLOSED -> Unit
    }
}

/**
 * The when here is an expression over the status enum, so a new status has to get its own label
 * branch.
 */
internal fun planStatusLabel(plan: ProactiveReminderPlan): String =
    when (plan.status) {
        ProactiveReminderPlanStatus.ACTIVE -> "28 天计划已开启"
        // A user pause with resumeAfterMs shows that time formatted by formatMapTime. A null value
        // means the pause has no end, and the plan resumes only by hand.
        ProactiveReminderPlanStatus.PAUSED_BY_USER -> plan.resumeAfterMs?.let {
            "计划已暂停 · 预计 ${formatMapTime(it)} 前重新检查"
        } ?: "计划已暂停 · 只会由你手动恢复"
        ProactiveReminderPlanStatus.PAUSED_SOURCE_CHANGED -> "依据已变化，计划保持暂停"
        ProactiveReminderPlanStatus.PAUSED_CONSENT_REVOKED -> "旧授权状态导致计划暂停，请重新创建计划"
        ProactiveReminderPlanStatus.PAUSED_TIMEZONE_CHANGED -> "时区需要重新确认，计划保持暂停"
        ProactiveReminderPlanStatus.PAUSED_ENTITLEMENT_INACTIVE -> "会员权益当前不可用，计划保持暂停"
        ProactiveReminderPlanStatus.EXPIRED -> "这项 28 天计划已到期"
        ProactiveReminderPlanStatus.CLOSED -> "这项计划已结束，不能恢复"
    }
