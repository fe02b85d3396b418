package com.tortelix.bridavik.repository.behavior

import androidx.room.withTransaction
import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialResult
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import kotlinx.coroutines.flow.update

internal suspend fun retryCurrentContext(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    context: ExpectedContext,
): LifecycleOutcome {
    val persistence = lifecycle.currentContexts
        ?: return LifecycleOutcome.NoDecision("no_pending_context")
    val pending = persistence.pendingSet(
        userId = context.source.user,
        recommendationInstanceId = context.recommendationInstanceId,
        nowMs = lifecycle.clock.now(),
    ) ?: return LifecycleOutcome.NoDecision("no_pending_context")
    // Throws if the pending set carries no update.
    return updateCurrentContext(
        lifecycle,
        BehaviorEpisodeCommand.UpdateContext(
            context,
            requireNotNull(pending.update).values,
        ),
    )
}

private suspend fun saveBasisDenial(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    context: ExpectedBasisDenial,
    liveSource: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    pending: NextDecisionPendingBasisDenial,
    result: NextDecisionBasisDenialResult.Accepted,
): LifecycleOutcome {
    // The response is checked before any write. A mismatch writes nothing.
    if (!matchesBasisDenial(
            record = record,
            pending = pending,
            result = result,
        )
    ) return LifecycleOutcome.Conflict("invalid_success_response")
    // The block returns false when the user's write permit is refused. Nothing is written then,
    // and the result is an account_inactive conflict.
    val written = lifecycle.syncRepository.withWritePermit(pending.userId) {
        lifecycle.database.withTransaction {
            saveBasisDenialRecord(
                lifecycle = lifecycle,
                pending = pending,
                context = context,
                liveSource = liveSource,
                result = result,
            )
        }
    }
    if (!written) return LifecycleOutcome.Conflict("account_inactive")
    // Runs only after the transaction has committed, so a failed write leaves the pending denial
    // in place.
    lifecycle.currentContexts?.finishDenial(pending.userId, pending.requestId)
    val denialExpiresAtMs = lifecycle.currentContexts?.basisDenialExpiry(
        pending.userId,
        pending.insightId,
    ) ?: 0L
    // A missing store or missing expiry counts as 0, so the pending entry is dropped. It is kept
    // only while the denial expires after now. The key is "userId:insightId".
    if (denialExpiresAtMs <= lifecycle.clock.now()) {
        lifecycle.pendingBasisDenials.remove(pending.userId + ":" + pending.insightId)
    }
    // Bumps the change counter so observers read the context again.
    lifecycle.contextChanges.update { value -> value + 1 }
    // Throws if no frozen decision exists after the save.
    val resolution = requireNotNull(frozenNextDecision(lifecycle, context.source, liveSource))
    return nextDecisionOutcome(lifecycle, context.source, liveSource, resolution)
}

private suspend fun saveContextRefresh(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    context: ExpectedContext,
    liveSource: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    resolution: NextDecisionResolution,
    session: PersonalizationSession,
): LifecycleOutcome = lifecycle.syncRepository.withWritePermit(context.source.user) {
    lifecycle.database.withTransaction {
        saveContextRefreshRecord(
            context = context,
            lifecycle = lifecycle,
            liveSource = liveSource,
            session = session,
            resolution = resolution,
            record = record,
        )
    }
}
