/*
 * Applies user mutations (complete, abandon, record a result, close, expire) to a behavior
 * episode's action attempt and commits the changed fact through the lifecycle's persistence.
 * transitionAttempt is the entry point: when the source resolves to a frozen next-decision
 * environment, it routes to interrupt, completeNextDecision or feedbackNextDecision, which commit
 * a NextDecisionCommandRequest via commitNextDecision; otherwise it edits the decoded durable fact
 * and commits it via commitTransition. Each updatedAt written here is at least one past the stored
 * fact's, so committed facts strictly advance. Outcome corrections count versions from the latest
 * stored correction and key their request ids on attempt id, next version and value. Most
 * rejections come back as LifecycleOutcome.Conflict codes.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.ActionAttempt
import com.tortelix.bridavik.domain.behavior.BehaviorEpisode
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionContract
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionWireCodec
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandRequest
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.domain.behavior.NextDecisionOutcomeCorrection
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

/**
 * Results other than "unknown" that a user may report; both validation sites accept this set plus
 * "unknown", so "relieved" passes while any other string yields invalid_result.
 */
private val EXPLICIT_RESULTS = setOf("relieved", "still_urge")

/**
 * Lets a COMPLETE pass the version check when the stored fact moved on only because it expired:
 * the attempt is still started under the same id, the episode is expired, and the fact was updated
 * after the caller's expected version. Example: expected version 100, expiry committed at 101, so
 * 101 > 100 and completion is allowed.
 */
private fun canCompleteAfterExpiry(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    attempt: ExpectedAttempt,
    fact: BehaviorEpisodeActionFact,
    attemptTruth: ActionAttempt,
    mutation: AttemptMutation
): Boolean {
    val startedTruth =
        attemptTruth.status == "started" && attemptTruth.actionAttemptId == attempt.actionAttemptId
    val expiredByPolicy =
        fact.episode.status == "expired" && fact.updatedAt > attempt.version
    return mutation == AttemptMutation.COMPLETE && startedTruth && expiredByPolicy
}

/**
 * Builds a command that carries the record's instance id and state version as expectations,
 * commits it, and then snapshots the frozen next decision as it stands after the commit.
 */
suspend fun RoomBehaviorEpisodeLifecycle.commitNextDecision(
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    fact: BehaviorEpisodeActionFact,
    kind: NextDecisionCommandKind,
    requestId: String,
    resultValue: String? = null
): LifecycleOutcome {
    val grant = recommendationSource.authorizationGrant(ref.user.value)
    // Personal models are offered only for CONTINUE, and only when a grant exists whose session
    // equals the user's active context session; every other case sends an empty list.
    val continuationModels = if (
        kind == NextDecisionCommandKind.CONTINUE &&
        grant != null &&
        grant.session == activeContextSession(ref.user.value)
    ) {
        NextDecisionContract.personalModels.toList()
    } else {
        emptyList()
    }
    val command = NextDecisionCommandRequest(
        requestId = requestId,
        expectedInstanceId = record.instance.id,
        expectedVersion = record.state.version,
        command = kind,
        fact = fact,
        selectedActionKey = resultValue,
        supportedModels = continuationModels
    )
    val commit = persistence.commit(ref.user.value, requestId, fact, command)
    // Only Conflict stops here; every other commit result is treated as success.
    if (commit is BehaviorEpisodeActionCommitResult.Conflict) {
        return LifecycleOutcome.Conflict(commit.code)
    }
    // Re-read after the commit so the snapshot reflects the committed state; requireNotNull throws
    // if no frozen decision can be found at this point.
    val environment = requireNotNull(frozenNextDecision(ref, source))
    return LifecycleOutcome.Ready(
        source.nextDecisionSnapshot(this, ref, environment)
    )
}

/**
 * Commits a plain fact with no command, then builds the snapshot from that fact, its frozen
 * recommendation and the delivery state of its decision's recommendation instance.
 */
private suspend fun RoomBehaviorEpisodeLifecycle.commitTransition(
    ref: BehaviorEpisodeSourceRef,
    requestId: String,
    fact: BehaviorEpisodeActionFact
): LifecycleOutcome {
    when (val commit = persistence.commit(ref.user.value, requestId, fact)) {
        is BehaviorEpisodeActionCommitResult.Accepted,
        BehaviorEpisodeActionCommitResult.IdempotentReplay,
        is BehaviorEpisodeActionCommitResult.SavedPendingSync -> Unit
        is BehaviorEpisodeActionCommitResult.Conflict -> return LifecycleOutcome.Conflict(commit.code)
    }
    // Reminders are cancelled for terminal statuses after any non-conflict result, including an
    // idempotent replay.
    if (fact.episode.status in BehaviorEpisodeActionContract.TERMINAL_EPISODE_STATUSES) {
        reminderOwner.cancel(ref.user.value, fact.episode.episodeId)
    }
    val recommendation = frozenForFact(ref.user.value, fact)
    val delivery = deliveryState(ref.user.value, fact.decision.recommendationInstanceId)
    return LifecycleOutcome.Ready(
        fact.toSnapshot(ref, recommendation, delivery, this::authorizationGuard)
    )
}

/**
 * Only an active episode changes; for any other status the given fact is returned as a snapshot
 * and nothing is committed.
 */
suspend fun RoomBehaviorEpisodeLifecycle.expire(
    fact: BehaviorEpisodeActionFact,
    ref: BehaviorEpisodeSourceRef
): LifecycleOutcome {
    if (fact.episode.status == "active") {
        // Keeps the timestamp strictly increasing even when the clock lags: now 500 with stored
        // 700 gives 701.
        val updatedAt = maxOf(clock.now(), fact.updatedAt + 1L)
        val expired = fact.copy(
            episode = fact.episode.copy(status = "expired"),
            updatedAt = updatedAt
        )
        // Keyed by the episode id, not an attempt id, because expiry applies to the whole episode.
        val requestId = transitionRequestId(
            fact.episode.episodeType, AttemptMutation.EXPIRE, fact.episode.episodeId
        )
        return commitTransition(ref, requestId, expired)
    }
    val recommendation = frozenForFact(ref.user.value, fact)
    val delivery = deliveryState(ref.user.value, fact.decision.recommendationInstanceId)
    return LifecycleOutcome.Ready(
        fact.toSnapshot(ref, recommendation, delivery, this::authorizationGuard)
    )
}

/**
 * Feedback is valid only against state version 3, with the attempt id agreeing across caller,
 * record and stored fact.
 */
private fun matchesFeedback(
    attempt: ExpectedAttempt,
    record: NextDecisionRecord,
    actionAttempt: ActionAttempt
): Boolean = attempt.recommendationInstanceId == record.instance.id &&
    attempt.version == 3L &&
    attempt.actionAttemptId == record.state.actionAttemptId &&
    attempt.actionAttemptId == actionAttempt.actionAttemptId

/**
 * Corrections accept state versions 3 and 4 (the range excludes 5), and the record, caller and
 * stored attempt must name the same attempt.
 */
private fun matchesCorrectionAttempt(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    attempt: ExpectedAttempt,
    record: NextDecisionRecord,
    actionAttempt: ActionAttempt
): Boolean = attempt.recommendationInstanceId == record.instance.id &&
    attempt.actionAttemptId == actionAttempt.actionAttemptId &&
    attempt.version in 3L until 5L &&
    record.state.actionAttemptId == actionAttempt.actionAttemptId

/**
 * Inside the window (inclusive) and not yet expired, "relieved" resolves the episode and any other
 * value keeps it active; otherwise the episode becomes expired. With windowExpiresAt 1000, now
 * 1000 is inside and now 1001 expires it.
 */
private fun feedbackEpisodeStatus(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    episode: BehaviorEpisode,
    value: String,
    now: Long
): String = if (now <= episode.windowExpiresAt && episode.status != "expired") {
    if (value == "relieved") "resolved" else "active"
} else {
    "expired"
}

/**
 * Example: attempt "a1", version 2, value "relieved" gives "a1:2:relieved".
 */
private fun AttemptMutation.RecordResult.causalKey(
    actionAttemptId: String,
    correctionVersion: Long
): String = "$actionAttemptId:$correctionVersion:$value"

/**
 * Suffixes appended to the episode type so that the next-decision and local correction paths pass
 * different namespaces to stableUuid.
 */
private const val KEY_OUTCOME_CORRECTION_V1 = "-outcome-correction-v1"
private const val KEY_LOCAL_OUTCOME_CORRECTION_V1 = "-local-outcome-correction-v1"

/**
 * Records an immediate result for a started-then-completed attempt under a next decision, or hands
 * it to correctNextDecision when a result was already recorded.
 */
private suspend fun feedbackNextDecision(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    attempt: ExpectedAttempt,
    mutation: AttemptMutation.RecordResult,
    source: ResolvedLifecycleSource,
    environment: NextDecisionResolution
): LifecycleOutcome {
    val record = environment.recordOrNull()
        ?: return LifecycleOutcome.Conflict("unsupported_command")
    // The stored fact is looked up by user and recommendation instance id and decoded from JSON; a
    // missing row gives action_missing.
    val actionFact = lifecycle.database.behaviorEpisodeActionDao()
        .getFact(attempt.userId, record.instance.id)
        ?.let { BehaviorEpisodeActionWireCodec.decode(it.factJson) }
        ?: return LifecycleOutcome.Conflict("action_missing")
    val attemptTruth = actionFact.actionAttempt
        ?: return LifecycleOutcome.Conflict("action_missing")
    if (mutation.value !in EXPLICIT_RESULTS + "unknown") {
        return LifecycleOutcome.Conflict("invalid_result")
    }

    // Version 4 means a result is already recorded, so the request becomes a correction; this
    // check must run before matchesFeedback, which accepts only version 3.
    if (record.state.version == 4L) {
        return correctNextDecision(
            lifecycle, attempt, mutation, source, environment, record, actionFact
        )
    }

    if (!matchesFeedback(attempt, record, attemptTruth)) {
        return LifecycleOutcome.Conflict("stale_attempt")
    }

    if (record.state.version == 4L &&
        attemptTruth.immediateResult == mutation.value
    ) {
        return LifecycleOutcome.Ready(
            source.nextDecisionSnapshot(lifecycle, attempt.source, environment)
        )
    }

    // Only state version 3 with FEEDBACK allowed by the environment proceeds to a write.
    if (
        record.state.version != 3L ||
        NextDecisionCommandKind.FEEDBACK !in environment.allowedCommands
    ) {
        return LifecycleOutcome.Conflict("stale_attempt")
    }

    val now = lifecycle.clock.now()
    // The attempt and the fact get the same bumped updatedAt; outcomeReportedAt stays null when
    // the value is "unknown".
    val correctedFact = actionFact.copy(
        episode = actionFact.episode.copy(
            status = feedbackEpisodeStatus(lifecycle, actionFact.episode, mutation.value, now)
        ),
        actionAttempt = attemptTruth.copy(
            immediateResult = mutation.value,
            updatedAt = maxOf(now, actionFact.updatedAt + 1L),
            outcomeReportedAt = if (mutation.value == "unknown") null else now,
            timeQuality = lifecycle.actionClock.quality(attempt.userId, attemptTruth, now)
        ),
        updatedAt = maxOf(now, actionFact.updatedAt + 1L)
    )
    // The request id comes from the episode type, the mutation and the attempt id, so it does not
    // change between retries of the same attempt.
    val correction = lifecycle.transitionRequestId(
        source.episodeType, mutation, attemptTruth.actionAttemptId
    )
    return lifecycle.commitNextDecision(
        attempt.source, source, record, correctedFact,
        NextDecisionCommandKind.FEEDBACK, correction
    )
}

/**
 * Records a changed result as a versioned correction; resending the current value commits nothing
 * and returns the present snapshot.
 */
private suspend fun correctNextDecision(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    attempt: ExpectedAttempt,
    mutation: AttemptMutation.RecordResult,
    source: ResolvedLifecycleSource,
    environment: NextDecisionResolution,
    record: NextDecisionRecord,
    actionFact: BehaviorEpisodeActionFact
): LifecycleOutcome {
    // The caller already returned action_missing for a null attempt, so this holds on every path
    // that reaches it.
    val attemptTruth = requireNotNull(actionFact.actionAttempt)
    if (!matchesCorrectionAttempt(lifecycle, attempt, record, attemptTruth)) {
        return LifecycleOutcome.Conflict("stale_attempt")
    }
    val latest = lifecycle.database.behaviorEpisodeActionDao()
        .latestOutcomeCorrection(attempt.userId, attemptTruth.actionAttemptId)
    // The value to compare against is the latest correction's, falling back to the originally
    // recorded result.
    val old = latest?.immediateResult ?: attemptTruth.immediateResult
    if (mutation.value == old) {
        return LifecycleOutcome.Ready(
            source.nextDecisionSnapshot(lifecycle, attempt.source, environment)
        )
    }

    // With no earlier correction, nextVersion is 1 and the expected version 0; after one
    // correction they become 2 and 1.
    val nextVersion = (latest?.correctionVersion ?: 0L) + 1L
    val now = lifecycle.clock.now()
    val correction = NextDecisionOutcomeCorrection(
        actionAttemptId = attemptTruth.actionAttemptId,
        expectedCorrectionVersion = nextVersion - 1L,
        immediateResult = mutation.value,
        correctedAt = now
    )
    // The request id depends on the namespace and the causal key, so resending the same correction
    // at the same version yields the same id.
    val command = NextDecisionCommandRequest(
        requestId = lifecycle.stableUuid(
            "${source.episodeType}$KEY_OUTCOME_CORRECTION_V1",
            mutation.causalKey(attemptTruth.actionAttemptId, nextVersion)
        ),
        expectedInstanceId = record.instance.id,
        expectedVersion = record.state.version,
        command = NextDecisionCommandKind.CORRECT_RESULT,
        fact = actionFact,
        outcomeCorrection = correction
    )
    // The fact is committed unchanged; the new result travels only in the command's
    // outcomeCorrection.
    val commit = lifecycle.persistence.commit(
        attempt.userId, command.requestId, actionFact, command
    )
    // The snapshot on success is built from the environment resolved before this commit.
    return (commit as? BehaviorEpisodeActionCommitResult.Conflict)?.let {
        LifecycleOutcome.Conflict(it.code)
    } ?: LifecycleOutcome.Ready(
        source.nextDecisionSnapshot(lifecycle, attempt.source, environment)
    )
}

/**
 * Same correction versioning as correctNextDecision, but for facts without a next decision: the
 * correction is committed directly and the snapshot is built locally with the resulting value.
 */
private suspend fun correctLocalOutcome(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    ref: BehaviorEpisodeSourceRef,
    actionFact: BehaviorEpisodeActionFact,
    attemptTruth: ActionAttempt,
    mutation: AttemptMutation.RecordResult
): LifecycleOutcome {
    val latest = lifecycle.database.behaviorEpisodeActionDao()
        .latestOutcomeCorrection(ref.user.value, attemptTruth.actionAttemptId)
    val old = latest?.immediateResult ?: attemptTruth.immediateResult
    if (mutation.value == old) {
        return LifecycleOutcome.Ready(
            lifecycle.localCorrectionSnapshot(actionFact, ref, old)
        )
    }

    val nextVersion = (latest?.correctionVersion ?: 0L) + 1L
    val correctedAt = lifecycle.clock.now()
    val requestId = lifecycle.stableUuid(
        "${actionFact.episode.episodeType}$KEY_LOCAL_OUTCOME_CORRECTION_V1",
        mutation.causalKey(attemptTruth.actionAttemptId, nextVersion)
    )
    val correction = NextDecisionOutcomeCorrection(
        actionAttemptId = attemptTruth.actionAttemptId,
        expectedCorrectionVersion = nextVersion - 1L,
        immediateResult = mutation.value,
        correctedAt = correctedAt
    )
    val commit = lifecycle.persistence.commit(
        userId = ref.user.value,
        requestId = requestId,
        fact = actionFact,
        outcomeCorrection = correction
    )
    if (commit is BehaviorEpisodeActionCommitResult.Conflict) {
        return LifecycleOutcome.Conflict(commit.code)
    }
    return LifecycleOutcome.Ready(
        lifecycle.localCorrectionSnapshot(actionFact, ref, mutation.value)
    )
}

/**
 * Completes a started attempt under a next decision; expects state version 2 and matching attempt
 * ids, and treats an already COMPLETED phase as success.
 */
private suspend fun completeNextDecision(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    attempt: ExpectedAttempt,
    mutation: AttemptMutation,
    source: ResolvedLifecycleSource,
    environment: NextDecisionResolution
): LifecycleOutcome {
    val record = environment.recordOrNull()
        ?: return LifecycleOutcome.Conflict("unsupported_command")
    if (mutation != AttemptMutation.COMPLETE) {
        return LifecycleOutcome.Conflict("unsupported_command")
    }
    if (
        attempt.recommendationInstanceId != record.instance.id ||
        attempt.version != 2L ||
        attempt.actionAttemptId != record.state.actionAttemptId
    ) {
        return LifecycleOutcome.Conflict("stale_attempt")
    }
    // Identifies the cached pending completion for this user's attempt.
    val key = CompletionKey(attempt.userId, attempt.actionAttemptId)
    if (record.state.phase == NextDecisionPhase.COMPLETED) {
        // The cached fact is dropped once the phase shows completion, so the cache does not keep
        // it.
        lifecycle.pendingCompletions.remove(key)
        return LifecycleOutcome.Ready(
            source.nextDecisionSnapshot(lifecycle, attempt.source, environment)
        )
    }
    if (record.state.phase != NextDecisionPhase.STARTED) {
        return LifecycleOutcome.Conflict("stale_attempt")
    }

    val actionFact = lifecycle.storedActionFact(attempt.userId, record.instance.id)
        ?: return LifecycleOutcome.Conflict("action_missing")
    val attemptTruth = actionFact.actionAttempt
        ?: return LifecycleOutcome.Conflict("action_missing")
    // A completion prepared earlier is reused so that retries commit the same fact.
    val pending = lifecycle.pendingCompletions.getOrPut(key) {
        val now = lifecycle.clock.now()
        // completedAt keeps the raw clock time, while committedAt is forced past the stored fact's
        // updatedAt.
        val committedAt = maxOf(now, actionFact.updatedAt + 1L)
        val accepted = attemptTruth.copy(
            status = "completed",
            immediateResult = "unknown",
            updatedAt = committedAt,
            completedAt = now,
            timeQuality = lifecycle.actionClock.quality(attempt.userId, attemptTruth, now)
        )
        actionFact.copy(actionAttempt = accepted, updatedAt = committedAt)
    }
    val outcome = lifecycle.commitNextDecision(
        attempt.source,
        source,
        record,
        pending,
        NextDecisionCommandKind.COMPLETE,
        lifecycle.transitionRequestId(
            source.episodeType, AttemptMutation.COMPLETE, attemptTruth.actionAttemptId
        )
    )
    // The cache is cleared only on Ready; after a conflict the same prepared fact is committed on
    // the next call.
    if (outcome is LifecycleOutcome.Ready) {
        lifecycle.pendingCompletions.remove(key)
    }
    return outcome
}

/**
 * Entry point for attempt mutations. With a frozen next decision, ABANDON becomes an INTERRUPT,
 * RecordResult goes to feedback and any other mutation to completion. Without one, the durable
 * fact is checked against the caller's expected version and edited directly.
 */
suspend fun RoomBehaviorEpisodeLifecycle.transitionAttempt(
    attempt: ExpectedAttempt,
    mutation: AttemptMutation
): LifecycleOutcome {
    val ref = attempt.source
    val source = sourceResolver.resolve(ref)
    if (source != null) {
        val environment = frozenNextDecision(ref, source)
        if (environment != null) {
            if (mutation == AttemptMutation.ABANDON) {
                return interruptNextDecision(
                    attempt, NextDecisionCommandKind.INTERRUPT
                )
            }
            if (mutation !is AttemptMutation.RecordResult) {
                return completeNextDecision(this, attempt, mutation, source, environment)
            }
            return feedbackNextDecision(this, attempt, mutation, source, environment)
        }
    }
    // If a cached recommendation still carries next-decision JSON that could not be resolved, the
    // result is Missing instead of falling back to the durable fact.
    if (
        database.behaviorEpisodeRecommendationCacheDao()
            .getByRecommendationId(ref.user.value, attempt.recommendationInstanceId)
            ?.nextDecisionJson != null
    ) {
        return LifecycleOutcome.Missing
    }

    val durable = database.behaviorEpisodeActionDao()
        .getFact(ref.user.value, attempt.recommendationInstanceId)
        ?.let { BehaviorEpisodeActionWireCodec.decode(it.factJson) }
        ?: return LifecycleOutcome.Conflict("action_missing")
    // The stored attempt must be the one the caller is acting on.
    val attemptTruth = durable.actionAttempt
        ?.takeIf { it.actionAttemptId == attempt.actionAttemptId }
        ?: return LifecycleOutcome.Conflict("action_attempt_conflict")
    // Optimistic check: the caller's version must equal the stored updatedAt, except for
    // completion after expiry. On a mismatch, a mutation already reflected in the stored fact
    // returns its snapshot, and anything else is stale.
    if (
        durable.updatedAt != attempt.version &&
        !canCompleteAfterExpiry(this, attempt, durable, attemptTruth, mutation)
    ) {
        return if (mutation.alreadyApplied(durable)) {
            LifecycleOutcome.Ready(
                durable.toSnapshot(
                    ref, frozenForFact(ref.user.value, durable),
                    deliveryState(ref.user.value, durable.decision.recommendationInstanceId),
                    this::authorizationGuard
                )
            )
        } else {
            LifecycleOutcome.Conflict("stale_attempt")
        }
    }
    if (
        mutation is AttemptMutation.RecordResult &&
        mutation.value !in EXPLICIT_RESULTS + "unknown"
    ) {
        return LifecycleOutcome.Conflict("invalid_result")
    }
    // Facts that support local correction take results down the correction path, before the status
    // checks below.
    if (mutation is AttemptMutation.RecordResult && durable.supportsLocalOutcomeCorrection()) {
        return correctLocalOutcome(this, ref, durable, attemptTruth, mutation)
    }

    val now = clock.now()
    // Expired episodes remain writable so that a completion or result can land after expiry.
    if (durable.episode.status !in setOf("active", "expired")) {
        return LifecycleOutcome.Conflict("action_attempt_conflict")
    }
    // Example: now 650 and stored 700 give 701.
    val updatedAt = maxOf(now, durable.updatedAt + 1L)
    val updated = when (mutation) {
        AttemptMutation.COMPLETE -> {
            if (attemptTruth.status != "started") {
                return LifecycleOutcome.Conflict("action_attempt_conflict")
            }
            durable.copy(
                actionAttempt = attemptTruth.copy(
                    status = "completed", immediateResult = "unknown",
                    updatedAt = updatedAt, completedAt = now,
                    timeQuality = actionClock.quality(ref.user.value, attemptTruth, now)
                ),
                updatedAt = updatedAt
            )
        }
        AttemptMutation.ABANDON -> {
            if (attemptTruth.status != "started") {
                return LifecycleOutcome.Conflict("action_attempt_conflict")
            }
            durable.copy(
                actionAttempt = attemptTruth.copy(
                    status = "abandoned", immediateResult = "unknown",
                    updatedAt = updatedAt
                ),
                updatedAt = updatedAt
            )
        }
        // Expiry is handled by expire, not through this path.
        AttemptMutation.EXPIRE -> return LifecycleOutcome.Conflict("invalid_transition")
        is AttemptMutation.RecordResult -> {
            // A result may be recorded only once, on a completed attempt whose result is still
            // "unknown".
            if (attemptTruth.status != "completed" ||
                attemptTruth.immediateResult != "unknown"
            ) {
                return LifecycleOutcome.Conflict("action_attempt_conflict")
            }
            durable.copy(
                episode = durable.episode.copy(
                    status = feedbackEpisodeStatus(
                        this, durable.episode, mutation.value, now
                    )
                ),
                actionAttempt = attemptTruth.copy(
                    immediateResult = mutation.value, updatedAt = updatedAt,
                    outcomeReportedAt = now,
                    timeQuality = actionClock.quality(ref.user.value, attemptTruth, now)
                ),
                updatedAt = updatedAt
            )
        }
        // Closing requires the same state as recording a result, but changes only the episode
        // status.
        AttemptMutation.CLOSE -> {
            if (attemptTruth.status != "completed" ||
                attemptTruth.immediateResult != "unknown"
            ) {
                return LifecycleOutcome.Conflict("action_attempt_conflict")
            }
            durable.copy(
                episode = durable.episode.copy(status = "closed"),
                updatedAt = updatedAt
            )
        }
    }
    // A missing timeQuality is written as "unknown"; a null attempt stays null.
    val normalizedQuality = updated.actionAttempt?.copy(
        timeQuality = updated.actionAttempt.timeQuality ?: "unknown"
    )
    // Every fact written by this path is stamped with contract version 2.
    val boundaryFact = updated.copy(
        contractVersion = 2,
        actionAttempt = normalizedQuality
    )
    // An active episode whose window has passed is expired in the same commit. Example: window
    // 1000, now 1200 after a COMPLETE gives expired.
    val final = if (
        now > boundaryFact.episode.windowExpiresAt && boundaryFact.episode.status == "active"
    ) {
        boundaryFact.copy(
            episode = boundaryFact.episode.copy(status = "expired"),
            updatedAt = updatedAt
        )
    } else {
        boundaryFact
    }
    val correction = transitionRequestId(
        durable.episode.episodeType, mutation, attemptTruth.actionAttemptId
    )
    val outcome = commitTransition(ref, correction, final)
    // The action clock's record of the attempt is dropped only after a successful commit that
    // leaves no pending attempt.
    if (outcome is LifecycleOutcome.Ready && !final.hasPendingAttempt()) {
        actionClock.forget(ref.user.value, attemptTruth.actionAttemptId)
    }
    return outcome
}
