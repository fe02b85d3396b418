/*
 * Turns a single-step management action into a command request, and checks a revision selection
 * against a plan and its draft. toRequest refuses the three revision actions collected in
 * REVISION_ACTIONS. Each other action maps to a PAUSE, RESUME, CLOSE or TRANSFER command.
 * validRevisionSelection is a pure check that reads no shared state.
 */
package com.tortelix.bridavik.repository.proactive

import java.time.ZoneId

/**
 * Maps a single-step action to a request. Every request carries the request id and expected version.
 */
internal fun ProactivePlanManagementAction.toRequest(
    requestId: String,
    expectedVersion: Long,
    installationId: String?,
): ProactivePlanCommandRequest =
    when (this) {
        // EDIT and both renew actions have no mapping here, so toRequest throws
        // IllegalStateException through error() for them.
        ProactivePlanManagementAction.EDIT,
        ProactivePlanManagementAction.RENEW_KEEP,
        ProactivePlanManagementAction.RENEW_ADJUST,
        -> error("Revision actions require their confirmed payload")
        // The three pause actions differ only in pauseKind, and every other optional field is
        // omitted.
        ProactivePlanManagementAction.PAUSE_TODAY -> ProactivePlanCommandRequest(
            requestId = requestId,
            expectedVersion = expectedVersion,
            command = ProactivePlanCommand.PAUSE,
            pauseKind = ProactivePlanPauseKind.TODAY,
        )
        ProactivePlanManagementAction.PAUSE_SEVEN_DAYS -> ProactivePlanCommandRequest(
            requestId = requestId,
            expectedVersion = expectedVersion,
            command = ProactivePlanCommand.PAUSE,
            pauseKind = ProactivePlanPauseKind.SEVEN_DAYS,
        )
        ProactivePlanManagementAction.PAUSE_INDEFINITE -> ProactivePlanCommandRequest(
            requestId = requestId,
            expectedVersion = expectedVersion,
            command = ProactivePlanCommand.PAUSE,
            pauseKind = ProactivePlanPauseKind.INDEFINITE,
        )
        // Resume recalculates the schedule, so it sends the device's current time zone id.
        // installationId may be null.
        ProactivePlanManagementAction.RESUME -> ProactivePlanCommandRequest(
            requestId = requestId,
            expectedVersion = expectedVersion,
            command = ProactivePlanCommand.RESUME,
            deliveryInstallationId = installationId,
            resumeConfirmed = true,
            observedTimezone = ZoneId.systemDefault().id,
        )
        // Close sets only closeConfirmed and sends neither an installation id nor a time zone.
        ProactivePlanManagementAction.CLOSE -> ProactivePlanCommandRequest(
            requestId = requestId,
            expectedVersion = expectedVersion,
            command = ProactivePlanCommand.CLOSE,
            closeConfirmed = true,
        )
        // Transfer sets transferConfirmed and may carry the installation id.
        ProactivePlanManagementAction.TRANSFER_TO_THIS_DEVICE -> ProactivePlanCommandRequest(
            requestId = requestId,
            expectedVersion = expectedVersion,
            command = ProactivePlanCommand.TRANSFER,
            deliveryInstallationId = installationId,
            transferConfirmed = true,
        )
    }

/**
 * Holds exactly the actions that toRequest refuses.
 */
internal val REVISION_ACTIONS = setOf(
    ProactivePlanManagementAction.EDIT,
    ProactivePlanManagementAction.RENEW_KEEP,
    ProactivePlanManagementAction.RENEW_ADJUST,
)

/**
 * Returns true only when the draft matches the plan's risk window id and revision and offers the
 * selected action key. The minute must lie within one day, with 1439 as the last minute. The day
 * offset must be -1, 0 or 1, and the weekdays must be one to five distinct entries. listOf
 * evaluates every check before all runs, and a repeated weekday fails because distinct() drops it.
 */
internal fun validRevisionSelection(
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
