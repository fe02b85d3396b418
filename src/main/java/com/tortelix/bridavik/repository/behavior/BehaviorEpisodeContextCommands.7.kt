package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextRefresh
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import java.util.UUID
import kotlinx.coroutines.flow.update

internal suspend fun refreshCurrentContext(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    context: ExpectedContext,
): LifecycleOutcome {
    val source = lifecycle.sourceResolver.resolve(context.source)
        ?: return LifecycleOutcome.Missing
    val current = frozenNextDecision(lifecycle, context.source, source)?.recordOrNull()
    if (!matchesContextExpectation(lifecycle, context, current, source)) {
        return LifecycleOutcome.Conflict("source_changed")
    }
    // Throws IllegalArgumentException if the expectation matched without a frozen record.
    val frozen = requireNotNull(current)
    if (basisDenialPending(lifecycle, frozen)) {
        return LifecycleOutcome.Unavailable("basis_denial_pending")
    }
    if (!lifecycle.recommendationSource.canStartNextDecision() ||
        !canPrepareNextDecision(lifecycle, context.source, source)
    ) {
        return LifecycleOutcome.Expired
    }
    val now = lifecycle.clock.now()
    // Both window bounds are inclusive: a now equal to windowStartedAt or windowExpiresAt still
    // counts as open.
    if (source.windowStartedAt > now || now > source.windowExpiresAt) {
        return LifecycleOutcome.Expired
    }
    // A pending clear for the user blocks the refresh before any pending set is checked.
    if (lifecycle.currentContexts?.clearPending(context.source.user.value) == true) {
        return LifecycleOutcome.Unavailable("current_context_clear_pending")
    }
    // Any non-null pending set means another change is in flight. The clock is read again here
    // rather than reusing now.
    val changePending = lifecycle.currentContexts?.pendingSet(
        context.source.user.value,
        context.recommendationInstanceId,
        lifecycle.clock.now(),
    ) != null
    if (changePending) return LifecycleOutcome.Unavailable("current_context_pending")
    val session = activeContextSession(lifecycle, context.source.user.value)
        ?: return LifecycleOutcome.Unavailable("account_inactive")
    // A null currentContexts counts as not allowed, as does false.
    if (lifecycle.currentContexts?.sessionAllowed(session) != true) {
        return LifecycleOutcome.Unavailable("account_inactive")
    }
    val prepared = lifecycle.recommendationSource.prepareNextDecision(
        EpisodeActionRecommendationContext(
            userId = context.source.user.value,
            episodeType = source.episodeType,
            episodeId = source.episodeId,
            windowStartedAt = source.windowStartedAt,
            windowExpiresAt = source.windowExpiresAt,
            disclosureOfferedAtEpochSeconds = null,
            sourceTimezone = source.sourceTimezone.orEmpty(),
            sourceRevisionId = source.sourceRevisionId,
            currentContextRefresh = CurrentContextRefresh(
                recommendationInstanceId = context.recommendationInstanceId,
                expectedVersion = context.version,
            ),
        ),
    ) ?: return LifecycleOutcome.Unavailable("current_context_refresh_unavailable")
    val resolution = when (prepared) {
        is EpisodeNextDecisionPreparation.Resolved -> prepared.resolution
        is EpisodeNextDecisionPreparation.Rejected -> return LifecycleOutcome.Conflict(prepared.code)
    }
    // The resolution is encoded to wire form and decoded again, so the refresh takes the same
    // decode path as a stored decision.
    val refreshed = decodeNextDecision(
        lifecycle,
        NextDecisionWireCodec.encode(resolution),
        context.source,
        source,
    )
    return saveContextRefresh(lifecycle, context, source, frozen, refreshed, session)
}

private suspend fun rejectedBasisDenial(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    denial: ExpectedBasisDenial,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    pendingDenial: NextDecisionPendingBasisDenial,
    code: String,
): LifecycleOutcome {
    // Only a command conflict is retried; every other rejection code is returned unchanged.
    if (code != "next_decision_command_conflict") {
        return LifecycleOutcome.Conflict(code)
    }
    val session = denial.session
    if (contextualBasisErasedOnServer(lifecycle, session, record)) {
        return settleErasedContextualBasis(
            lifecycle = lifecycle,
            denial = denial,
            source = source,
            current = record,
            pendingDenial = pendingDenial,
        )
    }
    val retainedRecordVersion = denialRetryVersion(
        lifecycle = lifecycle,
        session = session,
        current = record,
        fallbackVersion = pendingDenial.expectedVersion,
    )
    // Resubmit the denial under a fresh command id against the server's newer version.
    val serverCurrent = pendingDenial.copy(
        expectedVersion = retainedRecordVersion,
        commandId = UUID.randomUUID().toString(),
    )
    // Retry only when the server holds a strictly newer version and the session is unchanged. For
    // example, expected 4 and retained 4 gives a conflict.
    if (retainedRecordVersion <= pendingDenial.expectedVersion ||
        activeContextSession(lifecycle, pendingDenial.userId) != denial.session
    ) {
        return LifecycleOutcome.Conflict(code)
    }
    // A null currentContexts counts as not replaced.
    val replaced = lifecycle.currentContexts?.replaceRejectedDenial(
        session = session,
        submittedDenial = pendingDenial,
        serverCurrentRecord = serverCurrent,
    ) ?: false
    // Bumped only on a real replacement, so collectors of contextChanges see the new pending
    // denial.
    if (replaced) lifecycle.contextChanges.update { it + 1L }
    return LifecycleOutcome.Conflict(
        if (replaced) "basis_denial_retry_required" else code,
    )
}
