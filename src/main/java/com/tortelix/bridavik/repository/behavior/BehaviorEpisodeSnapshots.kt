/*
 * Builds a BehaviorEpisodeSnapshot for one episode source from Room-backed data reached through
 * RoomBehaviorEpisodeLifecycle. project prefers a frozen next-decision resolution; when there is
 * one, nextDecisionSnapshot fills the snapshot from its record, the stored action fact, outcome
 * corrections and outbox delivery state. Otherwise projectLegacy tries three things in order: a
 * final projection of the current fact, a decidable snapshot from the cached recommendation, and
 * an unprepared snapshot overlaid with the fact's fields. Shared helpers decode and sort facts,
 * merge corrections, and reduce outbox statuses to pending and sync-attention flags.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionWireCodec
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

/**
 * Together with RESTART, these commands mark a continuation after completion in
 * exposesExpectedAttempt.
 */
private val COMPLETED_COMMANDS = setOf(
    NextDecisionCommandKind.FEEDBACK,
    NextDecisionCommandKind.CONTINUE,
    NextDecisionCommandKind.CHOOSE,
)
/**
 * Outbox statuses that still await delivery; any one of them sets DeliveryState.pending.
 */
private val PENDING_DELIVERY_STATUSES = setOf("pending", "retryable_failed", "uploading")
/**
 * Outbox statuses that end delivery without success; any one of them sets syncAttention. That
 * forces the SYNC_ATTENTION phase in nextDecisionSnapshot and withholds the expected decision, and
 * also the expected attempt unless the record is STARTED.
 */
private val TERMINAL_DELIVERY_STATUSES = setOf("conflict", "rejected_terminal")

internal suspend fun RoomBehaviorEpisodeLifecycle.project(
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
): BehaviorEpisodeSnapshot {
    // A frozen next decision takes precedence, so legacy facts and the recommendation cache are
    // read only when this returns null.
    val next = frozenNextDecision(ref, source)
    if (next != null) return source.nextDecisionSnapshot(this, ref, next)
    return projectLegacy(ref, source)
}

private suspend fun RoomBehaviorEpisodeLifecycle.projectLegacy(
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
): BehaviorEpisodeSnapshot {
    // Sorted by updatedAt and then instance id, so currentFact takes the newest fact, and on equal
    // timestamps the larger instance id.
    val facts = facts(ref.user.value, source.episodeId)
    val fact = currentFact(facts)
    val correction = latestCorrection(ref.user.value, fact)
    // A non-null result ends the legacy walk before the cache is read; it is null when there is no
    // fact or requiresFinalProjection declines.
    val finalSnapshot = finalLegacyProjection(ref, source, fact, correction)
    if (finalSnapshot != null) return finalSnapshot
    // The cache slot comes from the current fact's recommendation instance id, or from null when
    // there is no fact; the same id is passed below as the predecessor.
    val cache = database.behaviorEpisodeRecommendationCacheDao().get(
        ref.user.value, source.episodeType, source.episodeId, slotKey(fact?.decision?.recommendationInstanceId),
    )
    // The row is decoded against the expected user, source, predecessor and slot; a null decode or
    // a failed legacyRecommendationMayStart check leaves recommendation null.
    val recommendation = cache?.toRecommendation(
        expectedUserId = ref.user.value,
        source = source,
        predecessorRecommendationInstanceId = fact?.decision?.recommendationInstanceId,
        expectedSlotKey = slotKey(fact?.decision?.recommendationInstanceId),
    )?.takeIf { legacyRecommendationMayStart(ref.user.value, it) }
    // When decidableSnapshot also yields null, control falls through to the unprepared snapshot.
    val decidable = recommendation?.let { source.decidableSnapshot(ref, it, this::authorizationGuard) }
    if (decidable != null) return decidable
    // Without a fact no outbox is read, so syncPending stays false.
    val delivery = fact?.let {
        deliveryState(ref.user.value, it.decision.recommendationInstanceId)
    }
    // With no fact every overlaid field is null, immediateResult is "unknown" and
    // stillUrgeActionKeys is empty.
    return source.unpreparedSnapshot(ref, clock).copy(
        selectionResult = fact?.decision?.selectionResult,
        actualActionKey = fact?.decision?.actualActionKey,
        actionAttemptId = fact?.actionAttempt?.actionAttemptId,
        actionStartedAt = fact?.actionAttempt?.startedAt,
        actionUpdatedAt = fact?.actionAttempt?.updatedAt,
        attemptStatus = fact?.actionAttempt?.status,
        immediateResult = fact?.actionAttempt?.immediateResult ?: "unknown",
        syncPending = delivery?.pending == true,
        stillUrgeActionKeys = facts.mapNotNull {
            // Collected across all facts of the episode, not just the current one; completed
            // still_urge attempts on keys A, A and B give {A, B}.
            it.actionAttempt?.takeIf { attempt -> attempt.status == "completed" && attempt.immediateResult == "still_urge" }?.actionKey
        }.toSet(),
    )
}

private suspend fun RoomBehaviorEpisodeLifecycle.finalLegacyProjection(
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
    fact: BehaviorEpisodeActionFact?,
    correction: BehaviorEpisodeOutcomeCorrection?,
): BehaviorEpisodeSnapshot? {
    // A null return lets projectLegacy go on to the cache.
    if (fact == null || !requiresFinalProjection(fact, correction)) return null
    // A correction's result takes precedence over the attempt's own; for example, attempt X
    // corrected to Y gives Y with the corrected flag true, and a fact without an attempt gives
    // "unknown".
    val result = correction?.immediateResult ?: fact.actionAttempt?.immediateResult ?: "unknown"
    // Null when no cache row exists for the fact's recommendation instance id.
    val frozen = frozenForFact(ref.user.value, fact)
    val delivery = deliveryState(ref.user.value, fact.decision.recommendationInstanceId)
    val finalSnapshot = fact.toSnapshot(
        ref, frozen, delivery, this::authorizationGuard, result, correction != null,
    )
    // Past the window an active episode shows as expired, unless an attempt is still running.
    val expiredWithoutFinalization =
        clock.now() > source.windowExpiresAt && fact.episode.status == "active" &&
            finalSnapshot.phase != BehaviorEpisodePhase.SYNC_ATTENTION
    if (expiredWithoutFinalization) {
        // The expected decision is always cleared here; the expected attempt is kept only while
        // the fact still has a pending attempt.
        return finalSnapshot.copy(
            phase = if (fact.hasPendingAttempt()) BehaviorEpisodePhase.ATTEMPTING else BehaviorEpisodePhase.EXPIRED,
            episodeStatus = "expired",
            expectedDecision = null,
            expectedAttempt = finalSnapshot.expectedAttempt.takeIf { fact.hasPendingAttempt() },
        )
    }
    return finalSnapshot
}

/**
 * Runs inside lifecycle's scope, so the DAO, clock and helpers resolve against it; the source
 * value names the receiver so it stays distinct inside with.
 */
internal suspend fun ResolvedLifecycleSource.nextDecisionSnapshot(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    ref: BehaviorEpisodeSourceRef,
    next: NextDecisionResolution,
): BehaviorEpisodeSnapshot {
    val source = this
    return with(lifecycle) {
        // Context resolution runs first and continuation filtering second; the rest reads
        // contextualNext, but basisDenialExpectation still gets the raw next.
        val contextualNext = availableContinuation(contextResolution(ref, next), source)
        // Without a record there is nothing to project, so the snapshot stays unprepared, is
        // marked SYNC_ATTENTION and carries the resolution itself.
        val record = contextualNext.recordOrNull() ?: return source.unpreparedSnapshot(ref, clock).copy(
            phase = BehaviorEpisodePhase.SYNC_ATTENTION,
            nextDecision = contextualNext,
        )
        // A missing fact row leaves the selection and attempt fields null and makes the episode
        // status fall back to the phase.
        val fact = database.behaviorEpisodeActionDao().getFact(ref.user.value, record.instance.id)
            ?.let { BehaviorEpisodeActionWireCodec.decode(it.factJson) }
        val effective = effectiveOutcome(ref.user.value, fact)
        val delivery = deliveryState(ref.user.value, record.instance.id)
        // The phase is computed once here; episodeStatus, nextDecision and expectedDecision all
        // reuse it.
        val phase = record.lifecyclePhase(clock.now())
        val currentContext = currentContextFor(ref, record)
        val deniedBasis = basisDenialPending(record)
        val rawSnapshot = source.unpreparedSnapshot(ref, clock)
        rawSnapshot.copy(
            windowStartedAt = record.instance.source.windowStartedAt,
            windowExpiresAt = record.instance.source.windowExpiresAt,
            phase = if (delivery.syncAttention) BehaviorEpisodePhase.SYNC_ATTENTION else phase,
            recommendationInstanceId = record.instance.id,
            recommendedActionKey = record.instance.actionKey,
            reasonCode = record.instance.reasonKey,
            recommendationModelVersion = record.instance.modelVersion,
            estimatedDurationSeconds = record.instance.executionSpec.durationSeconds,
            selectionResult = fact?.decision?.selectionResult,
            actualActionKey = fact?.decision?.actualActionKey,
            actionAttemptId = record.state.actionAttemptId,
            actionStartedAt = fact?.actionAttempt?.startedAt,
            actionUpdatedAt = fact?.actionAttempt?.updatedAt,
            attemptStatus = fact?.actionAttempt?.status,
            immediateResult = effective.result,
            outcomeCorrected = effective.corrected,
            episodeStatus = fact?.episode?.status ?: if (phase == BehaviorEpisodePhase.EXPIRED) {
                "expired"
            } else {
                "active"
            },
            syncPending = delivery.pending,
            completionPending = hasPendingCompletion(ref.user.value, record),
            expectedContext = contextExpectation(ref, record),
            nextDecision = if (phase == BehaviorEpisodePhase.EXPIRED) {
                // An expired record offers no next decision, whatever the contextual resolution
                // allowed.
                NextDecisionResolution.NoDecision("expired")
            } else {
                contextualNext
            },
            currentContext = currentContext,
            contextUpdatePending = currentContexts?.pendingSet(
                ref.user.value, record.instance.id, clock.now(),
            ) != null,
            expectedDecision = if (
                phase == BehaviorEpisodePhase.DECIDABLE &&
                !delivery.syncAttention &&
                contextualNext.allowedCommands.contains(NextDecisionCommandKind.START)
            ) {
                // Offered only for a DECIDABLE phase with no terminal outbox status and START
                // allowed; it carries the record version and captured authorization.
                ExpectedDecision(
                    source = ref,
                    userId = ref.user.value,
                    episodeId = source.episodeId,
                    recommendationInstanceId = record.instance.id,
                    version = record.state.version,
                    authorizationCheck = capturedDecisionAuthorization(record),
                )
            } else {
                null
            },
            expectedAttempt = record.state.actionAttemptId?.takeIf {
                // Needs both an attempt id on the record and approval from exposesExpectedAttempt;
                // otherwise expectedAttempt is null.
                exposesExpectedAttempt(record, contextualNext, delivery.syncAttention)
            }?.let { attemptId ->
                ExpectedAttempt(
                    source = ref,
                    userId = ref.user.value,
                    episodeId = source.episodeId,
                    recommendationInstanceId = record.instance.id,
                    actionAttemptId = attemptId,
                    version = record.state.version,
                )
            },
            basisDenialPending = deniedBasis,
            personalExplanation = personalExplanation(record),
            basisDenied = basisDenied(record, deniedBasis),
            expectedBasisDenial = basisDenialExpectation(ref, record, next),
        )
    }
}

/**
 * True for any STARTED record, even under sync attention; otherwise true only without sync
 * attention and when the continuation counts as completed.
 */
private fun RoomBehaviorEpisodeLifecycle.exposesExpectedAttempt(
    record: NextDecisionRecord,
    nextDecision: NextDecisionResolution,
    hasSyncAttention: Boolean,
): Boolean {
    // Holds when any allowed command is FEEDBACK, CONTINUE, CHOOSE or RESTART, or when the record
    // is COMPLETED at version 4; allowed {START} on a COMPLETED record at version 3 gives false.
    val completedContinuation =
        nextDecision.allowedCommands.any { it in COMPLETED_COMMANDS + NextDecisionCommandKind.RESTART } ||
            (record.state.phase == NextDecisionPhase.COMPLETED && record.state.version == 4L)
    return record.state.phase == NextDecisionPhase.STARTED ||
        (!hasSyncAttention && completedContinuation)
}

private suspend fun RoomBehaviorEpisodeLifecycle.effectiveOutcome(
    authoritativeUserId: String,
    fact: BehaviorEpisodeActionFact?,
): EffectiveOutcome {
    // Without an attempt there is nothing to correct, so the outcome is "unknown" and uncorrected.
    val attempt = fact?.actionAttempt ?: return EffectiveOutcome("unknown", false)
    val correction = database.behaviorEpisodeActionDao().latestOutcomeCorrection(
        authoritativeUserId, attempt.actionAttemptId,
    )
    // The corrected flag is set by the existence of a correction row, even if its result equals
    // the attempt's.
    return EffectiveOutcome(correction?.immediateResult ?: attempt.immediateResult, correction != null)
}

internal suspend fun RoomBehaviorEpisodeLifecycle.hasStartedExecution(
    authoritativeUserId: String,
): Boolean {
    // Both conditions must hold for one fact: an outbox row and a decoded attempt status of
    // "started". The && skips decoding when the outbox is empty, and each fact costs one outbox
    // query.
    return database.behaviorEpisodeActionDao().getFactsByUser(authoritativeUserId).any { row ->
        database.behaviorEpisodeActionDao().getOutboxForFact(
            authoritativeUserId, row.recommendationInstanceId,
        ).isNotEmpty() &&
            BehaviorEpisodeActionWireCodec.decode(row.factJson).actionAttempt?.status == "started"
    }
}

/**
 * An episode with no rows gives an empty list; the instance-id tiebreak keeps the order stable for
 * equal updatedAt values.
 */
internal suspend fun RoomBehaviorEpisodeLifecycle.facts(
    authoritativeUserId: String,
    episodeId: String,
): List<BehaviorEpisodeActionFact> = database.behaviorEpisodeActionDao()
    .getFactsByEpisode(authoritativeUserId, episodeId)
    .map { BehaviorEpisodeActionWireCodec.decode(it.factJson) }
    .sortedWith(compareBy({ it.updatedAt }, { it.decision.recommendationInstanceId }))

// Facts are sorted oldest first, so the current one is the last.
internal fun RoomBehaviorEpisodeLifecycle.currentFact(
    facts: List<BehaviorEpisodeActionFact>,
): BehaviorEpisodeActionFact? = facts.lastOrNull()

/**
 * Null when no cache row matches the fact's recommendation instance id.
 */
internal suspend fun RoomBehaviorEpisodeLifecycle.frozenForFact(
    authoritativeUserId: String,
    fact: BehaviorEpisodeActionFact,
): FrozenRecommendation? = database.behaviorEpisodeRecommendationCacheDao()
    .getByRecommendationId(authoritativeUserId, fact.decision.recommendationInstanceId)
    ?.decodeRecommendation()

internal suspend fun RoomBehaviorEpisodeLifecycle.deliveryState(
    authoritativeUserId: String,
    recommendationInstanceId: String,
): DeliveryState {
    // Statuses are reduced to a set, so only membership counts; statuses in neither set affect
    // neither flag.
    val statuses = database.behaviorEpisodeActionDao()
        .getOutboxForFact(authoritativeUserId, recommendationInstanceId)
        .map { it.status }.toSet()
    // An empty outbox gives both flags false; both can be true at once, for example with
    // {"pending", "conflict"}.
    return DeliveryState(
        pending = statuses.any { it in PENDING_DELIVERY_STATUSES },
        syncAttention = statuses.any { it in TERMINAL_DELIVERY_STATUSES },
    )
}

/**
 * True only for a STARTED record whose attempt id, paired with the user, is a key in
 * pendingCompletions; a null attempt id gives false through the == true check.
 */
private fun RoomBehaviorEpisodeLifecycle.hasPendingCompletion(
    authoritativeUserId: String,
    record: NextDecisionRecord,
): Boolean = record.state.phase == NextDecisionPhase.STARTED &&
    record.state.actionAttemptId?.let {
        pendingCompletions.containsKey(CompletionKey(authoritativeUserId, it))
    } == true
