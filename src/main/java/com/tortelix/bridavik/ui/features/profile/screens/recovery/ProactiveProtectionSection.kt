/*
 * Renders the proactive-protection part of the recovery screen from a
 * ProactiveProtectionProjection. The entry card picks a branch for each projection kind, the
 * snapshot content picks a card from the snapshot state, and the active-plan card combines one
 * plan with its reminder instances, risk window and review into a single card with controls and
 * dialogs. That card keeps its expansion, dialog and revision flags in saveable state keyed by
 * plan id and version. While a due instance is on screen, its id is written to
 * ProactiveProtectionForegroundRegistry.INSTANCE. User actions are never handled here; they go out
 * through ProactivePlanSectionCallbacks, and delivery status comes from the pure function
 * proactiveDeliveryStatus.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationManagerCompat
import com.tortelix.bridavik.R
import com.tortelix.bridavik.repository.proactive.ProactiveDualChannelSnapshot
import com.tortelix.bridavik.repository.proactive.ProactiveInstallationIdentity
import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction
import com.tortelix.bridavik.repository.proactive.ProactivePlanReview
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionMode
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionForegroundRegistry
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjection
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSnapshot
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSnapshotState
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstance
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstanceStatus
import com.tortelix.bridavik.repository.proactive.ProactiveReminderPlan
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanCreationUiState
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanManagementUiState
import java.util.Locale

/**
 * Static card with a title and a learning-state message. It takes no parameters and reads no
 * state.
 */
@Composable
internal fun ColumnScope.ProactiveProtectionCard() {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("提前保护", style = (MaterialTheme.typography.titleMedium))
        Text("还在学习你的记录；证据足够可靠前，不会把普通时段当作个性化提醒。")
    }
}

/**
 * These label composables each emit only one fixed Text. They attach no click handling, so the
 * caller must supply the surrounding button or dialog slot.
 */
@Composable
internal fun RowScope.openProtectionMomentButton() {
    Text("打开保护时刻")
}

@Composable
internal fun RowScope.confirmTransferButton() {
    Text("确认转移")
}

@Composable
internal fun RowScope.cancelTransferButton() {
    Text("取消")
}

/**
 * Fixed title and body text for the device-transfer dialog, with no state or parameters.
 */
@Composable
internal fun transferDialogTitle() {
    Text("改由这台设备投递？")
}

@Composable
internal fun transferDialogText() {
    Text("服务器会撤销旧设备尚未开始的提醒，再把后续提醒绑定到这台设备；旧设备不会补发。")
}

/**
 * Disabled draws nothing. Unsupported shows a fixed message, and Failure shows a retry card that
 * forwards onRetry. Trusted and LastTrusted both render the same snapshot content; they differ
 * only in isLastTrusted, which later adds a stale-data note and forces the delivery status to
 * SYNCING.
 */
@Composable
fun ProactiveProtectionEntryCard(
    projection: ProactiveProtectionProjection,
    onRetry: () -> Unit,
    planCreationState: ProactivePlanCreationUiState,
    planManagementState: ProactivePlanManagementUiState,
    callbacks: ProactivePlanSectionCallbacks
) {
    when (projection) {
        ProactiveProtectionProjection.Disabled -> Unit
        ProactiveProtectionProjection.Unsupported -> Text(
            text = "当前版本无法安全读取提前保护状态。"
        )

        // The failure text tells the user that the behavior map and recovery tools still work.
        // onRetry is handed unchanged to RetryMapCard.
        ProactiveProtectionProjection.Failure -> RetryMapCard(
            "提前保护暂时无法加载。行为地图和恢复工具不受影响。",
            onRetry
        )

        is ProactiveProtectionProjection.Trusted -> ProactiveProtectionSnapshotContent(
            snapshot = projection.snapshot,
            isLastTrusted = false,
            creationState = planCreationState,
            managementState = planManagementState,
            callbacks = callbacks
        )

        is ProactiveProtectionProjection.LastTrusted -> ProactiveProtectionSnapshotContent(
            snapshot = projection.snapshot,
            isLastTrusted = true,
            creationState = planCreationState,
            managementState = planManagementState,
            callbacks = callbacks
        )
    }
}

/**
 * The branches are tried in order, so the withdrawn-window case must stay above the general
 * LEARNING case or it would never match. A snapshot whose state is neither LEARNING nor READY
 * matches no branch and renders nothing.
 */
@Composable
private fun ProactiveProtectionSnapshotContent(
    snapshot: ProactiveProtectionSnapshot,
    isLastTrusted: Boolean,
    creationState: ProactivePlanCreationUiState,
    managementState: ProactivePlanManagementUiState,
    callbacks: ProactivePlanSectionCallbacks
) {
    when {
        snapshot.state == ProactiveProtectionSnapshotState.LEARNING &&
            snapshot.reason == "risk_window_withdrawn" -> {
            // Each risk window in a withdrawn snapshot gets its own withdrawn card. An empty list
            // draws nothing.
            snapshot.riskWindows.forEach { withdrawn ->
                WithdrawnProtectionCard(withdrawn)
            }
        }

        snapshot.state == ProactiveProtectionSnapshotState.LEARNING -> {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("proactive_protection_learning")
            ) {
                Text(
                    text = "提前保护正在学习你的风险时段。",
                    modifier = Modifier.padding(16.dp)
                )
            }
        }

        // Only the first plan in the list is rendered, and any later plans are not shown. Its
        // instances are the snapshot instances whose planId equals that plan's id.
        snapshot.state == ProactiveProtectionSnapshotState.READY &&
            snapshot.plans.isNotEmpty() -> {
            val plan = snapshot.plans.first()
            val instances = snapshot.instances.filter { it.planId == plan.planId }
            // Only a single unambiguous match is used; duplicates yield null.
            ActiveProtectionPlanCard(
                plan = plan,
                instances = instances,
                riskWindow = snapshot.riskWindows.singleOrNull {
                    it.riskWindowId == plan.riskWindowId
                },
                review = snapshot.planReviews.singleOrNull { it.planId == plan.planId },
                isLastTrusted = isLastTrusted,
                creationState = creationState,
                managementState = managementState,
                dualChannelSnapshot = snapshot.dualChannel,
                callbacks = callbacks
            )
        }

        // READY with no plans shows one AvailableProtectionCard per risk window. Every card
        // receives the same creation state and the same callbacks.
        snapshot.state == ProactiveProtectionSnapshotState.READY -> {
            snapshot.riskWindows.forEach { riskWindow ->
                AvailableProtectionCard(
                    riskWindow,
                    isLastTrusted,
                    callbacks.onNotNeeded,
                    creationState,
                    callbacks.onPrepare,
                    callbacks.onCreate
                )
            }
        }
    }
}

/**
 * The card shows the schedule, the due and next instances, notices, the review, delivery status
 * and controls for one plan. Its confirmation dialogs are emitted after the Card, outside its
 * Column.
 */
@Composable
private fun ActiveProtectionPlanCard(
    plan: ProactiveReminderPlan,
    instances: List<ProactiveReminderInstance>,
    riskWindow: ProactiveRiskWindow?,
    review: ProactivePlanReview?,
    isLastTrusted: Boolean,
    creationState: ProactivePlanCreationUiState,
    managementState: ProactivePlanManagementUiState,
    dualChannelSnapshot: ProactiveDualChannelSnapshot?,
    callbacks: ProactivePlanSectionCallbacks
) {
    // Every saveable flag is keyed on planId and version. When a new version of the plan arrives,
    // expansion, all dialogs and the pending revision mode therefore reset to their defaults.
    var controlsExpanded by rememberSaveable(plan.planId, plan.version) { mutableStateOf(false) }
    var showEndConfirmation by rememberSaveable(plan.planId, plan.version) { mutableStateOf(false) }
    var pendingRevisionMode by rememberSaveable(plan.planId, plan.version) {
        mutableStateOf<ProactivePlanRevisionMode?>(null)
    }
    var showRenewConfirmation by rememberSaveable(plan.planId, plan.version) { mutableStateOf(false) }
    var showTransferConfirmation by rememberSaveable(plan.planId, plan.version) { mutableStateOf(false) }
    val context = LocalContext.current
    // The installation id is read once per context. It is compared with
    // plan.deliveryInstallationId to decide whether this device owns delivery, and that result
    // feeds both the delivery status and the controls.
    val currentInstallationId = remember(context) {
        ProactiveInstallationIdentity(context).installationId()
    }
    // This is true only while a management command for this same plan is submitting. It shows the
    // spinner and is also passed to the controls and to the revision flow.
    val transferInFlight = managementState is ProactivePlanManagementUiState.Submitting &&
        managementState.planId == plan.planId
    // The next pending instance is the earliest PLANNED or LEASED instance by scheduledAtMs. For
    // example, a PLANNED one at 09:00 and a LEASED one at 08:00 yield the 08:00 one. If no
    // instance qualifies, the result is null and the "no pending instance" text is shown.
    val nextPendingInstance = instances
        .filter {
            it.status == ProactiveReminderInstanceStatus.PLANNED ||
                it.status == ProactiveReminderInstanceStatus.LEASED
        }
        .minByOrNull { it.scheduledAtMs }
    // now is read on each recomposition. An instance therefore becomes due or expires on screen
    // only when the card recomposes, not on a timer.
    val now = System.currentTimeMillis()
    // An instance is due if it is SCHEDULED or POSTED and scheduledAtMs <= now < expiresAtMs; the
    // earliest qualifying one wins. For example, with scheduled 1000 and expires 2000, the
    // instance is due for now = 1000 through 1999 but not at 2000.
    val dueInstance = instances
        .filter {
            (it.status == ProactiveReminderInstanceStatus.SCHEDULED ||
                it.status == ProactiveReminderInstanceStatus.POSTED) &&
                now >= it.scheduledAtMs &&
                now < it.expiresAtMs
        }
        .minByOrNull { it.scheduledAtMs }
    // Marks the due instance as shown in the foreground while this card is visible.
    DisposableEffect(dueInstance?.instanceId) {
        // The effect is keyed by the due instance id. When a different instance becomes due, the
        // previous effect is disposed and the new id is registered.
        if (dueInstance != null) {
            ProactiveProtectionForegroundRegistry.INSTANCE.instanceId = dueInstance.instanceId
        }
        // The registry is cleared only if it still holds this card's id. This avoids wiping an id
        // that another effect set in the meantime.
        onDispose {
            if (ProactiveProtectionForegroundRegistry.INSTANCE.instanceId == dueInstance?.instanceId) {
                ProactiveProtectionForegroundRegistry.INSTANCE.instanceId = null
            }
        }
    }
    // The six lambdas are passed by position, in this order: start an EDIT revision, toggle the
    // controls, open the close dialog, open the renew dialog, start a RENEW_ADJUST revision, open
    // the transfer dialog. Reordering them rebinds the actions.
    val actions = PlanControlActions(
        {
            pendingRevisionMode = ProactivePlanRevisionMode.EDIT
            // The revision mode is set even without a risk window, but onPrepare is called only
            // when one exists. The revision flow below also requires a risk window, so without one
            // nothing further appears.
            if (riskWindow != null) {
                callbacks.onPrepare(riskWindow.riskWindowId, riskWindow.revision)
            }
        },
        { controlsExpanded = !controlsExpanded },
        { showEndConfirmation = true },
        { showRenewConfirmation = true },
        {
            pendingRevisionMode = ProactivePlanRevisionMode.RENEW_ADJUST
            if (riskWindow != null) {
                callbacks.onPrepare(riskWindow.riskWindowId, riskWindow.revision)
            }
        },
        { showTransferConfirmation = true }
    )
    // The tag is built from the lowercased status name, so a status named X gives
    // "proactive_plan_x". Locale.ROOT keeps the tag independent of the device locale.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("proactive_plan_" + plan.status.name.lowercase(Locale.ROOT))
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = "提前保护计划",
                style = MaterialTheme.typography.titleMedium
            )
            Text(text = planStatusLabel(plan))
            // Each weekday gets a prefix, and joinToString's default ", " separator joins them.
            // The wall time is then derived from selectedLocalMinute and selectedDayOffset.
            Text(
                text = "当地时间 · " +
                    plan.selectedWeekdays.joinToString { "周" + weekdayLabel(it) } +
                    " · " +
                    wallTimeLabel(plan.selectedLocalMinute, plan.selectedDayOffset)
            )
            // The text and button appear only for a currently due instance. The button passes that
            // instance's id to onOpenMoment.
            if (dueInstance != null) {
                Text(
                    text = "当前保护时刻：" + proactiveActionLabel(dueInstance) +
                        "。打开卡片不代表已阅读或开始行动。",
                    modifier = Modifier.testTag("proactive_plan_current_instance")
                )
                Button(
                    onClick = { callbacks.onOpenMoment(dueInstance.instanceId) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .sizeIn(minHeight = 48.dp)
                        .testTag("proactive_plan_open_moment")
                ) {
                    Text(text = "打开当前保护时刻")
                }
            }
            if (nextPendingInstance == null) {
                Text(
                    text = "未来 48 小时当前没有待执行实例。",
                    style = MaterialTheme.typography.bodySmall
                )
            } else {
                val nextTime = formatInstanceTime(nextPendingInstance)
                val nextAction = recoveryActionLabel(nextPendingInstance.actionKey)
                // LEASED shows the "claimed by this device" label. PLANNED, the only other status
                // the filter admits, shows the "waiting to be claimed" label.
                val leaseLabel = if (nextPendingInstance.status == ProactiveReminderInstanceStatus.LEASED) {
                    "本设备已领取"
                } else {
                    "等待设备领取"
                }
                Text(
                    text = "下一次：$nextTime · $nextAction · $leaseLabel",
                    modifier = Modifier.testTag("proactive_plan_next_instance")
                )
                Text(
                    text = "计划或领取状态不表示你已看到提醒，也不表示已经开始行动。",
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // This notice shows when the risk window's evidence revision is newer than the one the
            // plan was built on. The plan itself is left unchanged.
            if (plan.currentRiskWindowEvidenceRevision > plan.riskWindowEvidenceRevision) {
                Text(
                    text = "依据已更新；当前排程、行动和期限未自动改变。",
                    modifier = Modifier.testTag("proactive_plan_evidence_updated")
                )
            }
            // The notice appears only for exactly "adjust_time_or_pause". Other suggestion values
            // show nothing here.
            if (plan.pendingAdjustmentSuggestion == "adjust_time_or_pause") {
                Text(
                    text = "最近几次你都表示当下不需要。你可以选择调时间或暂停；计划不会自动改变。",
                    modifier = Modifier.testTag("proactive_plan_adjustment_suggestion")
                )
            }
            PlanReviewSummary(review)
            if (isLastTrusted) {
                Text(
                    text = "当前刷新失败，以上为上一次可信计划。",
                    style = MaterialTheme.typography.bodySmall
                )
            }
            PlanManagementFeedback(plan.planId, managementState)
            ProactiveDeliveryStatus(
                dualChannelSnapshot = dualChannelSnapshot,
                isOwnerDelivery = plan.deliveryInstallationId == currentInstallationId,
                isLastTrusted = isLastTrusted
            )
            ProactiveNotificationPermissionCard()
            if (transferInFlight) {
                CircularProgressIndicator(
                    modifier = Modifier.testTag("proactive_plan_command_submitting")
                )
            }
            // The positional arguments are the plan, whether a risk window exists, whether this
            // device owns delivery, staleness, in-flight state, expansion, the action lambdas and
            // onManage.
            PlanStatusControls(
                plan,
                riskWindow != null,
                plan.deliveryInstallationId == currentInstallationId,
                isLastTrusted,
                transferInFlight,
                controlsExpanded,
                actions,
                callbacks.onManage
            )
            // requireNotNull is needed because a delegated var cannot be smart-cast. The null
            // check in this condition guarantees that it passes.
            if (pendingRevisionMode != null && riskWindow != null) {
                ProactivePlanRevisionFlow(
                    plan,
                    riskWindow,
                    requireNotNull(pendingRevisionMode),
                    creationState,
                    transferInFlight,
                    callbacks.onRevise
                )
            }
        }
    }
    // The close and renew dialogs forward to onManage with CLOSE or to onRenewKeep with the plan
    // id.
    if (showEndConfirmation) {
        ClosePlanDialog(
            { showEndConfirmation = false },
            { callbacks.onManage(plan.planId, ProactivePlanManagementAction.CLOSE) }
        )
    }
    if (showRenewConfirmation) {
        RenewPlanDialog(
            { showRenewConfirmation = false },
            { callbacks.onRenewKeep(plan.planId) }
        )
    }
    if (showTransferConfirmation) {
        // Confirming hides the dialog before sending TRANSFER_TO_THIS_DEVICE. Dismissing or
        // tapping outside only hides it.
        AlertDialog(
            onDismissRequest = { showTransferConfirmation = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showTransferConfirmation = false
                        callbacks.onManage(
                            plan.planId,
                            ProactivePlanManagementAction.TRANSFER_TO_THIS_DEVICE
                        )
                    },
                    modifier = Modifier.testTag("proactive_plan_transfer_confirm")
                ) {
                    Text(text = "提交转交")
                }
            },
            dismissButton = {
                TextButton(onClick = { showTransferConfirmation = false }) {
                    Text(text = "保留原设备")
                }
            },
            title = { Text(text = "转交本期提前保护 owner？") },
            text = {
                Text(
                    text = "原设备不会撤销已显示提醒，也不保证 push 后立即断开原生通道；" +
                        "30 秒后新安装可通过云端规划重排。"
                )
            }
        )
    }
}

/**
 * For a null review, a syncing note is shown and return@Column leaves the column lambda early, so
 * no counts are drawn.
 */
@Composable
private fun PlanReviewSummary(review: ProactivePlanReview?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("proactive_plan_review"),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = "计划回顾",
            style = MaterialTheme.typography.titleSmall
        )
        if (review == null) {
            Text(
                text = "回顾数据正在同步；这不表示没有发生投递或行动。",
                style = MaterialTheme.typography.bodySmall
            )
            return@Column
        }
        // Any eligibility value other than exactly "eligible" shows the second label.
        val eligibility = if (review.eligibility == "eligible") {
            "仍有效"
        } else {
            "依据已脱敏"
        }
        Text(text = "已运行 " + review.runningDays + " 天 · 当前资格" + eligibility)
        // Map.getValue throws NoSuchElementException for a missing key. instanceCounts must
        // therefore contain "planned", "posted" and "opened".
        val planned = review.instanceCounts.getValue("planned")
        val posted = review.instanceCounts.getValue("posted")
        val opened = review.instanceCounts.getValue("opened")
        Text(text = "计划 $planned · 系统接受投递 $posted · 通知或卡片打开 $opened")
        Text(text = "实际开始 ${review.actionStarted} · 完成 ${review.actionCompleted}")
        // The same requirement applies to outcomeCounts, which must contain all four keys. The
        // "unknown" key is the one shown as unsure.
        val helped = review.outcomeCounts.getValue("helped")
        val noChange = review.outcomeCounts.getValue("no_change")
        val feltWorse = review.outcomeCounts.getValue("felt_worse")
        val unsure = review.outcomeCounts.getValue("unknown")
        Text(text = "感觉有帮助 $helped · 没变化 $noChange · 感觉更差 $feltWorse · 不确定 $unsure")
        // The subsequent-record count is shown only when subsequentFactKnown is true; otherwise an
        // "unknown" sentence replaces it.
        Text(
            text = if (review.subsequentFactKnown) {
                "24 小时内随后出现 ${review.activeSubsequentFactCount} 条独立记录；仅表示时间先后。"
            } else {
                "24 小时内是否出现后续记录，目前未知。"
            }
        )
        // Copying to a local val allows the smart cast to non-null inside the if.
        val suggestion = review.suggestion
        if (suggestion != null) {
            Text(text = reviewSuggestionLabel(suggestion) + " 只有你确认后计划才会改变。")
        }
        Text(
            text = "打开不代表完整阅读；以上不是成功率、避免次数或医学结论。",
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * The permission is treated as ready only when the runtime notification permission is held and
 * notifications are enabled for the app. The chosen kind is then mapped to a string resource.
 */
@Composable
private fun ProactiveDeliveryStatus(
    dualChannelSnapshot: ProactiveDualChannelSnapshot?,
    isOwnerDelivery: Boolean,
    isLastTrusted: Boolean
) {
    val context = LocalContext.current
    val status = when (
        proactiveDeliveryStatus(
            dualChannelSnapshot,
            isOwnerDelivery,
            isLastTrusted,
            context.hasProactiveNotificationPermission() &&
                NotificationManagerCompat.from(context).areNotificationsEnabled()
        )
    ) {
        ProactiveDeliveryStatusKind.SYNCING -> stringResource(R.string.proactive_delivery_syncing)

        ProactiveDeliveryStatusKind.TRANSFERRED -> stringResource(R.string.proactive_delivery_transferred)

        ProactiveDeliveryStatusKind.GATE_PAUSED -> stringResource(R.string.proactive_delivery_gate_paused)

        ProactiveDeliveryStatusKind.BOTH -> stringResource(R.string.proactive_delivery_both)

        ProactiveDeliveryStatusKind.HOME_ONLY -> stringResource(R.string.proactive_delivery_home_only)
    }
    Text(
        text = status,
        modifier = Modifier.testTag("proactive_delivery_status")
    )
}

/** A stale (last trusted) snapshot is always reported as still syncing. */
fun proactiveDeliveryStatus(
    dualChannelSnapshot: ProactiveDualChannelSnapshot?,
    isOwnerDelivery: Boolean,
    isLastTrusted: Boolean,
    nativePermissionReady: Boolean
): ProactiveDeliveryStatusKind = when {
    // The cases are checked in order. A stale, missing or unadmitted snapshot gives SYNCING; a
    // non-owner gives TRANSFERRED; either channel flag off gives GATE_PAUSED; native delivery with
    // permission ready gives BOTH; anything else gives HOME_ONLY. For example, an admitted owner
    // snapshot with both channels on and native delivery on, but notifications disabled, gives
    // HOME_ONLY. The null check here also lets the later branches read dualChannelSnapshot without
    // a safe call.
    isLastTrusted || dualChannelSnapshot == null || !dualChannelSnapshot.admitted -> {
        ProactiveDeliveryStatusKind.SYNCING
    }

    !isOwnerDelivery -> ProactiveDeliveryStatusKind.TRANSFERRED
    !dualChannelSnapshot.androidDelivery || !dualChannelSnapshot.homeInAppDelivery -> {
        ProactiveDeliveryStatusKind.GATE_PAUSED
    }

    dualChannelSnapshot.nativeNotificationDelivery && nativePermissionReady -> {
        ProactiveDeliveryStatusKind.BOTH
    }

    else -> ProactiveDeliveryStatusKind.HOME_ONLY
}

/**
 * Unrecognized suggestion strings fall back to a generic "review and adjust" label.
 */
private fun reviewSuggestionLabel(suggestion: String): String = when (suggestion) {
    "pause_or_change_action" -> "建议先暂停或换一个行动。"
    "adjust_time_or_reduce_days" -> "可以考虑调整时间或减少星期。"
    "change_action" -> "可以考虑换一个行动。"
    "reduce_frequency" -> "可以考虑降低提醒频率。"
    else -> "可以回顾并调整计划。"
}

/**
 * Unrecognized actionDisplayKey values fall back to a generic "pick an action" label.
 */
private fun proactiveActionLabel(instance: ProactiveReminderInstance): String =
    when (instance.actionDisplayKey) {
        "proactive_action_guided_breathing_v1" -> "跟随 1 分钟呼吸"
        "proactive_action_self_directed_other_v1" -> "按你的方式照顾自己"
        "proactive_action_solo_meditation_v1" -> "进行一段独处冥想"
        "proactive_action_attention_slice_v1" -> "做 1 分钟注意力切片"
        else -> "选择一个适合当下的行动"
    }
