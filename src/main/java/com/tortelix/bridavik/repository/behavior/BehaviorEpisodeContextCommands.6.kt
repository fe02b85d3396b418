package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextCommand
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord

// Prepares a context update: reuses a matching pending request while it is still current,
// otherwise creates a new one, and hands it to dispatch.
private suspend fun prepareContextUpdate(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    command: BehaviorEpisodeCommand.UpdateContext,
    source: ResolvedLifecycleSource,
    decision: NextDecisionRecord,
    persistence: CurrentContextPersistence,
    grant: PersonalizationGrant,
    waitMillis: Long,
): LifecycleOutcome {
    val ref = command.expected.source
    var queued = persistence.pendingSet(ref.user, decision.instance.id, lifecycle.clock.now())
    // A pending request with different values is reported as a conflict and is never overwritten.
    // A retry with equal values reuses it.
    if (queued != null && queued.update?.values != command.values) {
        return LifecycleOutcome.Conflict("current_context_pending")
    }
    val nowMillis = lifecycle.clock.now()
    // Without a monotonic reading, nothing is queued or dispatched.
    val elapsed = lifecycle.clock.elapsedRealtime()
        ?: return LifecycleOutcome.Unavailable("current_context_time_uncertain")
    val permission = contextSubmissionPermission(
        lifecycle,
        grant,
        queued,
        nowMillis,
        elapsed,
        waitMillis,
    )
    if (!contextSubmissionAllowed(lifecycle, grant, ref, source, nowMillis)) {
        return LifecycleOutcome.Conflict("current_context_unavailable")
    }
    if (queued == null) {
        // A new request is created only after the submission checks pass, so a refused update
        // leaves nothing pending.
        queued = newContextRequest(lifecycle, command, decision, grant, nowMillis)
            ?: return LifecycleOutcome.Unavailable("current_context_unavailable")
    } else if (!queuedContextCurrent(lifecycle, queued, grant, nowMillis)) {
        // A stale or no longer consented request is closed rather than resent.
        persistence.finishSet(ref.user, queued.requestId)
        return LifecycleOutcome.Conflict("current_context_expired_or_unauthorized")
    }
    return dispatchContextUpdate(lifecycle, ref, source, decision, queued, permission)
}

private fun queuedContextCurrent(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    set: CurrentContextCommand,
    grant: PersonalizationGrant,
    nowMillis: Long,
): Boolean {
    // A missing update is never current. For example, observedAt 1,000,000 stays current through
    // 2,799,999, and a future observedAt is rejected.
    val update = set.update ?: return false
    // A queued context stays current for 30 minutes after it was observed.
    return update.consentVersion == grant.version &&
        nowMillis < update.observedAt + 30L * 60L * 1_000L &&
        update.observedAt <= nowMillis
}
