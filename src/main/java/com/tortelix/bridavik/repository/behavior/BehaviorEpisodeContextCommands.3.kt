package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import java.util.UUID

suspend fun denyBasis(lifecycle: RoomBehaviorEpisodeLifecycle, denial: ExpectedBasisDenial): LifecycleOutcome {
    val ref = denial.source
    val persistence = lifecycle.currentContexts ?: return LifecycleOutcome.Unavailable("basis_denial_storage_unavailable")
    if (activeContextSession(lifecycle, ref.user) != denial.session) return LifecycleOutcome.Conflict("account_inactive")
    if (!persistence.sessionAllowed(denial.session)) return LifecycleOutcome.Conflict("account_inactive")
    val source = lifecycle.sourceResolver.resolve(ref) ?: return LifecycleOutcome.Missing
    val resolution = frozenNextDecision(lifecycle, ref, source) ?: return LifecycleOutcome.Missing
    val currentRecord = resolution.recordOrNull() ?: return LifecycleOutcome.Conflict("stale_decision")
    val basis = currentRecord.instance.personalBasis ?: return LifecycleOutcome.Conflict("unsupported_command")
    // Both instance id and version must match, or the denial is stale.
    if (currentRecord.instance.id != denial.recommendationInstanceId || currentRecord.state.version != denial.version) {
        return LifecycleOutcome.Conflict("stale_decision")
    }
    var pending = persistence.pendingDenial(ref.user, currentRecord.instance.id)
    // A repeated denial whose earlier one already settled finds no pending record and a
    // basis_denied decision, so it gets the current next decision back instead of a conflict.
    if (pending == null && resolution is NextDecisionResolution.NoDecision && resolution.code == "basis_denied") {
        return nextDecisionOutcome(lifecycle, ref, source, resolution)
    }
    // The code reports whether personalization consent is missing or only the current context has
    // expired.
    if (!contextualBasisDenialAuthorized(lifecycle, currentRecord)) {
        return LifecycleOutcome.Conflict(
            if (!personalBasisAuthorized(lifecycle, currentRecord)) "personalization_consent_required"
            else "current_context_expired",
        )
    }
    if (!contextualBasisRetained(lifecycle, currentRecord)) return settleErasedContextualBasis(lifecycle, denial, source, currentRecord, pending)
    // An existing pending denial is reused, so a retry keeps its context and expiry; 90 days is
    // 7,776,000,000 ms.
    if (pending == null) {
        // A new pending denial expires 90 days from now.
        pending = NextDecisionPendingBasisDenial(
            user = ref.user,
            recommendationInstanceId = currentRecord.instance.id,
            acknowledgedVersion = currentRecord.state.version,
            context = UUID.randomUUID().toString(),
            insightId = basis.outcomes.insightId,
            expiresAtEpoch = lifecycle.clock.now() + 90 * 86_400_000L,
        )
    }
    return dispatchBasisDenial(lifecycle, denial, source, currentRecord, pending)
}
