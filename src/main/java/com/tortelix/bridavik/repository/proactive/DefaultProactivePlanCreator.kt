/*
 * Builds a proactive reminder plan in two stages through the transport. prepare refreshes and
 * reads the account's consent grant, then turns the action candidates into a draft that records
 * the window revision, consent version and candidate set revision. createAppOnly checks the
 * caller's choice against that draft locally, asks for a preview, creates the plan from the
 * preview's values and then re-reads the snapshot to confirm what was stored. Every transport
 * outcome is folded into a ProactivePlanCreationResult, and any non-success branch ends the chain
 * early.
 */
package com.tortelix.bridavik.repository.proactive

import com.tortelix.bridavik.repository.behavior.PersonalizationConsentRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultProactivePlanCreator @Inject constructor(
    private val transport: ProactiveProtectionTransport,
    private val consent: PersonalizationConsentRepository,
    private val identity: ProactiveInstallationIdentity,
) : ProactivePlanCreator {

    override suspend fun prepare(
        accountId: String,
        window: ProactiveRiskWindow,
    ): ProactivePlanCreationResult {
        // Refreshing first means the grant read on the next line reflects the latest consent state
        // rather than a stale cached one.
        consent.refresh(accountId)
        // With no grant, the candidates request is never sent.
        val consentVersion = currentConsentVersion(accountId) ?: return ProactivePlanCreationResult.ConsentRequired
        return prepareWithConsent(accountId, window, consentVersion)
    }

    private suspend fun prepareWithConsent(
        accountId: String,
        window: ProactiveRiskWindow,
        consentVersion: Long,
    ): ProactivePlanCreationResult {
        return when (val candidates = transport.actionCandidates(
            accountId,
            ProactiveActionCandidatesRequest(window.riskWindowId, window.revision),
        )) {
            is ProactiveActionCandidatesResult.Success -> ProactivePlanCreationResult.Prepared(
                ProactivePlanDraft(window.riskWindowId, window.revision, consentVersion, candidates.value.candidateSetRevision, candidates.value.candidates.map {
                    // Only the key and personalized flag are kept per candidate; the candidate set
                    // revision is stored on the draft and later sent back with createPlan.
                    ProactiveActionOption(it.actionKey, it.personalized)
                }),
            )
            ProactiveActionCandidatesResult.Conflict -> ProactivePlanCreationResult.Conflict
            ProactiveActionCandidatesResult.Unsupported -> ProactivePlanCreationResult.Unsupported
            else -> ProactivePlanCreationResult.Failure
        }
    }

    override suspend fun createAppOnly(
        accountId: String,
        window: ProactiveRiskWindow,
        draft: ProactivePlanDraft,
        actionKey: String,
        weekdays: List<Int>,
        nightConfirmed: Boolean,
    ): ProactivePlanCreationResult {
        // A mismatch is reported as Conflict without any network call.
        if (!matchesDraft(window, draft, actionKey, weekdays)) return ProactivePlanCreationResult.Conflict
        return createFromPreview(accountId, window, draft, actionKey, weekdays, nightConfirmed)
    }

    private fun currentConsentVersion(accountId: String): Long? =
        consent.grant(accountId)?.version

    /**
     * All conditions must hold. Weekdays must be non-empty, at most MAX_WEEKDAYS, and free of
     * duplicates. For example, [1, 3, 3] becomes [1, 3] after toSet().toList(), which is unequal,
     * so the check fails. Because the set keeps first-seen order, [3, 1] still passes, so
     * ascending order is not required.
     */
    private fun matchesDraft(
        window: ProactiveRiskWindow,
        draft: ProactivePlanDraft,
        actionKey: String,
        weekdays: List<Int>,
    ): Boolean = listOf(
        draft.riskWindowId == window.riskWindowId,
        draft.riskWindowRevision == window.revision,
        actionKey in draft.actions.map { it.actionKey },
        weekdays.isNotEmpty(),
        weekdays.size <= MAX_WEEKDAYS,
        weekdays == weekdays.toSet().toList(),
    ).all { it }

    private suspend fun createFromPreview(
        accountId: String,
        window: ProactiveRiskWindow,
        draft: ProactivePlanDraft,
        actionKey: String,
        weekdays: List<Int>,
        nightConfirmed: Boolean,
    ): ProactivePlanCreationResult {
        // Time and day offset come from the window's suggestions, while weekdays and night
        // confirmation come from the caller.
        val preview = when (val result = transport.preview(
            accountId,
            ProactivePlanPreviewRequest(
                window.riskWindowId,
                window.revision,
                window.suggestedLocalMinute,
                window.suggestedDayOffset,
                weekdays,
                nightConfirmed,
            ),
        )) {
            is ProactivePlanPreviewResult.Success -> result.preview
            // These three preview refusals all surface as Conflict, so the caller cannot tell them
            // apart.
            ProactivePlanPreviewResult.Conflict,
            ProactivePlanPreviewResult.NightConfirmationRequired,
            ProactivePlanPreviewResult.Invalid,
            -> return ProactivePlanCreationResult.Conflict
            ProactivePlanPreviewResult.Unsupported -> return ProactivePlanCreationResult.Unsupported
            else -> return ProactivePlanCreationResult.Failure
        }
        // From here on, the preview's selected values are used instead of the caller's weekdays
        // and flag.
        return createAndReadBack(accountId, window, draft, actionKey, preview)
    }

    private suspend fun createAndReadBack(
        accountId: String,
        window: ProactiveRiskWindow,
        draft: ProactivePlanDraft,
        actionKey: String,
        preview: ProactivePlanPreview,
    ): ProactivePlanCreationResult {
        val created = when (val result = transport.createPlan(
            accountId,
            ProactiveCreatePlanRequest(
                identity.pendingRequestId(accountId, window.riskWindowId, window.revision),
                window.riskWindowId,
                window.revision,
                draft.consentVersion,
                draft.candidateSetRevision,
                actionKey,
                preview.selectedLocalMinute,
                preview.selectedDayOffset,
                preview.selectedWeekdays,
                preview.nightConfirmed,
                identity.installationId(),
            ),
        )) {
            is ProactiveCreatePlanResult.Success -> result.plan
            ProactiveCreatePlanResult.ConsentRequired -> return ProactivePlanCreationResult.ConsentRequired
            ProactiveCreatePlanResult.Conflict -> return ProactivePlanCreationResult.Conflict
            ProactiveCreatePlanResult.Unsupported -> return ProactivePlanCreationResult.Unsupported
            else -> return ProactivePlanCreationResult.Failure
        }
        return verifyReadBack(accountId, created)
    }

    private suspend fun verifyReadBack(
        accountId: String,
        created: ProactiveReminderPlan,
    ): ProactivePlanCreationResult {
        // Any non-Success snapshot result becomes null and ends in Failure, even though the plan
        // may already have been created.
        val snapshot = (transport.snapshot(accountId) as? ProactiveProtectionTransportResult.Success)
            ?.snapshot
        // singleOrNull yields null both when no plan has this id and when more than one does.
        val storedPlan = snapshot?.plans?.singleOrNull { it.planId == created.planId }
        // The stored plan must equal the created plan by ==, not just share its id.
        return if (storedPlan != null && storedPlan == created) {
            ProactivePlanCreationResult.Created(storedPlan)
        } else {
            ProactivePlanCreationResult.Failure
        }
    }

    private companion object {
        /**
         * This is the upper limit on selected weekdays that matchesDraft enforces.
         */
        const val MAX_WEEKDAYS = 5
    }
}
