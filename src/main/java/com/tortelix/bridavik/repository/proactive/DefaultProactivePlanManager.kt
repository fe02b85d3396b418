/*
 * Builds plan command requests for one reminder plan and hands each to a command outbox, returning
 * whatever management result the outbox reports. Each entry point first checks its input and
 * returns Conflict without dispatching: when the action is in REVISION_ACTIONS, when the plan is
 * not EXPIRED, or when the revision selection fails validation. Every request id comes from the
 * installation identity, keyed by user, plan id, plan version and an operation name. Every request
 * carries the plan's current version as expectedVersion. All three paths end in execute, and the
 * default outbox sends at once through the transport.
 */
package com.tortelix.bridavik.repository.proactive

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultProactivePlanManager @Inject constructor(
    transport: ProactiveProtectionTransport,
    private val identity: ProactiveInstallationIdentity,
    private val commandOutbox: ProactivePlanCommandOutbox = ImmediateProactivePlanCommandOutbox(transport)
) : ProactivePlanManager {

    override suspend fun command(
        userId: String,
        plan: ProactiveReminderPlan,
        action: ProactivePlanManagementAction
    ): ProactivePlanManagementResult {
        // Revision actions are refused here before any request id is taken from the identity, so
        // no pending id is created for them.
        if (action in REVISION_ACTIONS) return ProactivePlanManagementResult.Conflict
        return execute(
            userId = userId,
            planId = plan.planId,
            request = action.toRequest(
                requestId = identity.pendingCommandRequestId(userId, plan.planId, plan.version, action.name),
                expectedVersion = plan.version,
                installationId = identity.installationId()
            )
        )
    }

    /**
     * Re-activates an expired plan unchanged: a RENEW command in KEEP mode with renewalConfirmed
     * already set, and no draft or selection fields.
     */
    override suspend fun renewKeep(
        userId: String,
        plan: ProactiveReminderPlan
    ): ProactivePlanManagementResult {
        if (plan.status != ProactiveReminderPlanStatus.EXPIRED) return ProactivePlanManagementResult.Conflict
        return execute(
            userId = userId,
            planId = plan.planId,
            request = ProactivePlanCommandRequest(
                requestId = identity.pendingCommandRequestId(
                    userId,
                    plan.planId,
                    plan.version,
                    "RENEW_KEEP"
                ),
                expectedVersion = plan.version,
                command = ProactivePlanCommand.RENEW,
                deliveryInstallationId = identity.installationId(),
                renewalMode = ProactivePlanRenewalMode.KEEP,
                renewalConfirmed = true,
            )
        )
    }

    override suspend fun revise(
        userId: String,
        plan: ProactiveReminderPlan,
        draft: ProactivePlanDraft,
        selection: ProactivePlanRevisionSelection
    ): ProactivePlanManagementResult {
        // A selection that does not fit this plan and draft is turned away locally as Conflict and
        // never reaches the outbox.
        if (!validRevisionSelection(plan, draft, selection)) return ProactivePlanManagementResult.Conflict
        // The mode name is part of the key, so an EDIT and a RENEW_ADJUST on the same plan version
        // get different request ids.
        val requestId = identity.pendingCommandRequestId(userId, plan.planId, plan.version, selection.mode.name)
        // Mode mapping: EDIT sends EDIT with editConfirmed true and a null renewalMode. Any other
        // mode sends RENEW, and only RENEW_ADJUST sets renewalMode ADJUST and renewalConfirmed
        // true. Privacy mode, basis and consent flags are fixed for every revision.
        return execute(
            userId = userId,
            planId = plan.planId,
            request = ProactivePlanCommandRequest(
                requestId = requestId,
                expectedVersion = plan.version,
                command = if (selection.mode == ProactivePlanRevisionMode.EDIT) {
                    ProactivePlanCommand.EDIT
                } else {
                    ProactivePlanCommand.RENEW
                },
                deliveryInstallationId = identity.installationId(),
                editConfirmed = selection.mode == ProactivePlanRevisionMode.EDIT,
                renewalMode = if (selection.mode == ProactivePlanRevisionMode.RENEW_ADJUST) {
                    ProactivePlanRenewalMode.ADJUST
                } else {
                    null
                },
                renewalConfirmed = selection.mode == ProactivePlanRevisionMode.RENEW_ADJUST,
                candidateSetRevision = draft.candidateSetRevision,
                actionKey = selection.actionKey,
                selectedLocalMinute = selection.selectedLocalMinute,
                selectedDayOffset = selection.selectedDayOffset,
                selectedWeekdays = selection.selectedWeekdays,
                nightConfirmed = selection.nightConfirmed,
                privacyMode = "neutral",
                basisAccepted = true,
                planConsent = true,
            )
        )
    }

    /**
     * Single funnel to the outbox, so how a command is delivered can change without touching the
     * request building above.
     */
    private suspend fun execute(
        userId: String,
        planId: String,
        request: ProactivePlanCommandRequest
    ): ProactivePlanManagementResult = commandOutbox.dispatchPlanCommand(userId, planId, request)

}
