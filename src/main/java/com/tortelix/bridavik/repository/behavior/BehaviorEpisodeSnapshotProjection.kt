/*
 * Projects episode state into BehaviorEpisodeSnapshot values that tell the caller the episode's
 * phase and what it may do next. A lifecycle source with no recommendation yields an unprepared or
 * expired snapshot. One with a frozen recommendation yields a decidable snapshot that carries an
 * ExpectedDecision. A stored action fact goes through toSnapshot, which picks its phase with the
 * predicate helpers here. Callers supply the authorization guard factory, which is invoked while
 * the snapshot is built.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact

/**
 * Phase and status both compare the clock to windowExpiresAt strictly, so at the exact expiry
 * instant the episode still counts as unprepared and active.
 */
fun ResolvedLifecycleSource.unpreparedSnapshot(
    source: BehaviorEpisodeSourceRef,
    clock: BehaviorClock
): BehaviorEpisodeSnapshot = BehaviorEpisodeSnapshot(
    source = source,
    episodeId = episodeId,
    episodeType = episodeType,
    windowStartedAt = windowStartedAt,
    windowExpiresAt = windowExpiresAt,
    phase = if (clock.now() > windowExpiresAt) BehaviorEpisodePhase.EXPIRED else BehaviorEpisodePhase.UNPREPARED,
    recommendationInstanceId = null,
    recommendedActionKey = null,
    reasonCode = null,
    recommendationModelVersion = null,
    episodeStatus = if (clock.now() > windowExpiresAt) "expired" else "active"
)

/**
 * Blank display text and a duration of zero or less become null. The guard is called now with the
 * user and model version, and the check it returns travels in the ExpectedDecision.
 */
fun ResolvedLifecycleSource.decidableSnapshot(
    source: BehaviorEpisodeSourceRef,
    frozen: FrozenRecommendation,
    authorizationGuard: (BehaviorEpisodeUser, String) -> () -> Boolean
): BehaviorEpisodeSnapshot = BehaviorEpisodeSnapshot(
    source = source,
    episodeId = episodeId,
    episodeType = episodeType,
    windowStartedAt = windowStartedAt,
    windowExpiresAt = windowExpiresAt,
    phase = BehaviorEpisodePhase.DECIDABLE,
    recommendationInstanceId = frozen.recommendationInstanceId,
    recommendedActionKey = frozen.recommendation.actionKey.value,
    reasonCode = frozen.recommendation.reason.code,
    recommendationModelVersion = frozen.recommendation.modelVersion,
    displayTitle = frozen.display.title.takeIf(String::isNotBlank),
    displayReason = frozen.display.reason.takeIf(String::isNotBlank),
    estimatedDurationSeconds = frozen.display.estimatedDurationSeconds.takeIf { it > 0 },
    expectedDecision = ExpectedDecision(
        source = source,
        userId = source.user.value,
        episodeId = episodeId,
        recommendationInstanceId = frozen.recommendationInstanceId,
        version = frozen.version,
        authorizationCheck = authorizationGuard(source.user, frozen.recommendation.modelVersion)
    )
)

/**
 * True only for an accepted decision under the fixed local model version whose attempt completed,
 * while the episode is not closed.
 */
fun BehaviorEpisodeActionFact.supportsLocalOutcomeCorrection(): Boolean =
    decision.recommendationModelVersion == "local_episode_action_fixed_v1" &&
        decision.selectionResult == "accepted" &&
        episode.status != "closed" &&
        actionAttempt?.status == "completed"

/**
 * An attempt still counts as pending after the window expires, so an expired episode whose attempt
 * started, or completed with an unknown result, keeps a pending attempt.
 */
fun BehaviorEpisodeActionFact.hasPendingAttempt(): Boolean =
    episode.status in listOf("active", "expired") &&
        (actionAttempt?.status == "started" || (actionAttempt?.status == "completed" && actionAttempt?.immediateResult == "unknown"))

// An active episode may move on to a new recommendation once the previous one was rejected, abandoned or did not help.
fun allowsNextRecommendation(fact: BehaviorEpisodeActionFact): Boolean =
    fact.episode.status == "active" &&
        (fact.decision.selectionResult == "rejected" || fact.actionAttempt?.status == "abandoned" || fact.actionAttempt?.immediateResult == "still_urge")

/**
 * Reason code and display fields come only from the server recommendation, so they are null
 * without one. effectiveResult and outcomeIsLocalOverride let a caller show a corrected outcome in
 * place of the stored one.
 */
fun BehaviorEpisodeActionFact.toSnapshot(
    source: BehaviorEpisodeSourceRef,
    displayFromServer: FrozenRecommendation?,
    delivery: DeliveryState,
    authorizationGuard: (BehaviorEpisodeUser, String) -> () -> Boolean,
    effectiveResult: String = actionAttempt?.immediateResult ?: "unknown",
    outcomeIsLocalOverride: Boolean = false
): BehaviorEpisodeSnapshot {
    val attempt = actionAttempt
    // Order settles overlaps: sync attention beats everything, a pending attempt beats expiry, and
    // terminal statuses beat the next-recommendation check. For example, status active with
    // selectionResult rejected and no attempt falls through to UNPREPARED, while status expired
    // with a completed attempt whose result is not unknown gives EXPIRED.
    val phase = when {
        delivery.syncAttention -> BehaviorEpisodePhase.SYNC_ATTENTION
        hasPendingAttempt() -> BehaviorEpisodePhase.ATTEMPTING
        episode.status == "expired" -> BehaviorEpisodePhase.EXPIRED
        episode.status in listOf("resolved", "closed", "source_deleted") -> BehaviorEpisodePhase.RESOLVED
        allowsNextRecommendation(this) -> BehaviorEpisodePhase.UNPREPARED
        attempt != null -> BehaviorEpisodePhase.ATTEMPTING
        else -> BehaviorEpisodePhase.DECIDABLE
    }

    // Attempt ids and times are always copied, but an ExpectedAttempt is offered only while
    // attempting or when a local outcome correction is allowed, for example an accepted, completed
    // attempt on a resolved episode.
    val attemptForSnapshot = attempt?.takeIf { phase == BehaviorEpisodePhase.ATTEMPTING || supportsLocalOutcomeCorrection() }

    return BehaviorEpisodeSnapshot(
        source = source,
        episodeId = episode.episodeId,
        episodeType = episode.episodeType,
        windowStartedAt = episode.windowStartedAt,
        windowExpiresAt = episode.windowExpiresAt,
        phase = phase,
        recommendationInstanceId = decision.recommendationInstanceId,
        recommendedActionKey = decision.recommendedActionKey,
        reasonCode = displayFromServer?.recommendation?.reason?.code,
        recommendationModelVersion = decision.recommendationModelVersion,
        displayTitle = displayFromServer?.display?.title?.takeIf(String::isNotBlank),
        displayReason = displayFromServer?.display?.reason?.takeIf(String::isNotBlank),
        estimatedDurationSeconds = displayFromServer?.display?.estimatedDurationSeconds?.takeIf { it > 0 },
        selectionResult = decision.selectionResult,
        actualActionKey = decision.actualActionKey,
        actionAttemptId = attempt?.actionAttemptId,
        actionStartedAt = attempt?.startedAt,
        actionUpdatedAt = attempt?.updatedAt,
        attemptStatus = attempt?.status,
        immediateResult = effectiveResult,
        outcomeCorrected = outcomeIsLocalOverride,
        episodeStatus = episode.status,
        syncPending = delivery.pending,
        expectedDecision = if (attempt == null && phase == BehaviorEpisodePhase.DECIDABLE) {
            // Offered only when nothing has been attempted and the phase is DECIDABLE, and its
            // version is the fact's updatedAt.
            ExpectedDecision(
                source = source,
                userId = source.user.value,
                episodeId = episode.episodeId,
                recommendationInstanceId = decision.recommendationInstanceId,
                version = updatedAt,
                authorizationCheck = authorizationGuard(source.user, decision.recommendationModelVersion)
            )
        } else {
            null
        },
        expectedAttempt = attemptForSnapshot?.let {
            // Its version is the fact's updatedAt, not the attempt's own updatedAt.
            ExpectedAttempt(
                source = source,
                userId = source.user.value,
                episodeId = episode.episodeId,
                recommendationInstanceId = decision.recommendationInstanceId,
                actionAttemptId = it.actionAttemptId,
                version = updatedAt
            )
        }
    )
}
