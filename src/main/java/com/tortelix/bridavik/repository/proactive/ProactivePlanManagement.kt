package com.tortelix.bridavik.repository.proactive

import java.time.ZoneId

/**
 * Maps a single-step action to a request. Every request carries the plan id and basePlanRevision.
 */
private fun ProactivePlanManagementAction.toRequest(
    localPlanId: String,
    basePlanRevision: Long,
    chosenActionKey: String?,
): ProactivePlanCommandRequest =
    when (this) {
        // These actions need a confirmed draft and selection, so passing them here throws
        // IllegalStateException.
        ProactivePlanManagementAction.EDIT,
        ProactivePlanManagementAction.RENEW_KEEP,
        ProactivePlanManagementAction.RENEW_ADJUST,
        -> error("Revision actions require their confirmed payload")
        ProactivePlanManagementAction.PAUSE_TODAY -> ProactivePlanCommandRequest(
            localPlanId = localPlanId,
            basePlanRevision = basePlanRevision,
            command = ProactivePlanCommand.PAUSE,
            pauseKind = ProactivePlanPauseKind.TODAY,
        )
        ProactivePlanManagementAction.PAUSE_SEVEN_DAYS -> ProactivePlanCommandRequest(
            localPlanId = localPlanId,
            basePlanRevision = basePlanRevision,
            command = ProactivePlanCommand.PAUSE,
            pauseKind = ProactivePlanPauseKind.SEVEN_DAYS,
        )
        ProactivePlanManagementAction.PAUSE_INDEFINITE -> ProactivePlanCommandRequest(
            localPlanId = localPlanId,
            basePlanRevision = basePlanRevision,
            command = ProactivePlanCommand.PAUSE,
            pauseKind = ProactivePlanPauseKind.INDEFINITE,
        )
        // Resume recalculates the schedule, so it sends the device's current time zone id.
        // chosenActionKey may be null.
        ProactivePlanManagementAction.RESUME -> ProactivePlanCommandRequest(
            localPlanId = localPlanId,
            basePlanRevision = basePlanRevision,
            command = ProactivePlanCommand.RESUME,
            resumedActionKey = chosenActionKey,
            recalculateSchedule = true,
            timezoneId = ZoneId.systemDefault().id,
        )
        ProactivePlanManagementAction.CLOSE -> ProactivePlanCommandRequest(
            localPlanId = localPlanId,
            basePlanRevision = basePlanRevision,
            command = ProactivePlanCommand.CLOSE,
            closeNotifications = true,
        )
        // Transfer sets replaceExistingDevice and may carry the chosen action key.
        ProactivePlanManagementAction.TRANSFER_TO_THIS_DEVICE -> ProactivePlanCommandRequest(
            localPlanId = localPlanId,
            basePlanRevision = basePlanRevision,
            command = ProactivePlanCommand.TRANSFER,
            resumedActionKey = chosenActionKey,
            replaceExistingDevice = true,
        )
    }

/**
 * These actions are validated with validRevisionSelection and are not built by toRequest.
 */
private val REVISION_ACTIONS = setOf(
    ProactivePlanManagementAction.EDIT,
    ProactivePlanManagementAction.RENEW_KEEP,
    ProactivePlanManagementAction.RENEW_ADJUST,
)

/**
 * Every check runs before all{} is applied, with no short-circuit. Minute 0..1439 spans one day,
 * so 23:59 is 1439. The day offset is at most one day either way. Weekdays must number 1 to 5 and
 * be distinct.
 */
private fun validRevisionSelection(
    plan: ProactiveReminderPlan,
    draft: ProactivePlanDraft,
    selection: ProactivePlanRevisionSelection,
): Boolean =
    listOf(
        draft.riskWindowId == plan.riskWindowId,
        draft.riskWindowRevision == plan.riskWindowRevision,
        draft.actions.any { action -> action.actionKey == selection.actionKey },
        selection.selectedLocalMinute in 0..1439,
        selection.selectedDayOffset in -1..1,
        selection.selectedWeekdays.isNotEmpty(),
        selection.selectedWeekdays.size <= 5,
        selection.selectedWeekdays == selection.selectedWeekdays.distinct(),
    ).all { it }
