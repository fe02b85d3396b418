/*
 * Loads home episodes per user and maps a behavior-episode snapshot into a
 * HomeRecommendationEpisode. Implementations must supply load, while changes defaults to an empty
 * flow, so a source that does not override it never signals updates. The mapper copies most
 * snapshot fields unchanged and derives only a few of them.
 */
package com.tortelix.bridavik.repository.home

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodePhase
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeSnapshot
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeSourceRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface HomeRecommendationEpisodeSource {
    suspend fun load(userId: String): List<HomeRecommendationEpisode>
    /**
     * Overriding is optional; this default returns an empty flow whatever the userId.
     */
    fun changes(userId: String): Flow<Unit> = emptyFlow()
}

/**
 * A snapshot without a recommendedActionKey yields null, so it never becomes a home episode.
 */
internal fun BehaviorEpisodeSnapshot.toHomeEpisode(): HomeRecommendationEpisode? {
    val actions = recommendedActionKey ?: return null
    // navigationId is the submission id for relapse-recovery sources and the event id for SOS
    // sources. An episodeType other than exactly "sos" maps to RELAPSE_RECOVERY, a missing
    // reasonCode becomes CANONICAL_REASON_UNAVAILABLE, syncAttention is true only in the
    // SYNC_ATTENTION phase, and displayState keeps its default.
    return HomeRecommendationEpisode(
        episodeId = episodeId,
        navigationId = when (val source = source) {
            is BehaviorEpisodeSourceRef.RelapseRecovery -> source.submissionId
            is BehaviorEpisodeSourceRef.Sos -> source.eventId
        },
        type = if (episodeType == "sos") HomeEpisodeType.SOS else HomeEpisodeType.RELAPSE_RECOVERY,
        occurredAt = windowStartedAt,
        expiresAt = windowExpiresAt,
        status = episodeStatus,
        recommendedActionKey = actions,
        actualActionKey = actualActionKey,
        reasonCode = reasonCode ?: CANONICAL_REASON_UNAVAILABLE,
        selectionResult = selectionResult,
        attemptStatus = attemptStatus,
        immediateResult = immediateResult,
        outcomeCorrected = outcomeCorrected,
        recommendationInstanceId = recommendationInstanceId,
        actionAttemptId = actionAttemptId,
        actionStartedAt = actionStartedAt,
        estimatedDurationSeconds = estimatedDurationSeconds,
        displayTitle = displayTitle,
        displayReason = displayReason,
        personalExplanation = personalExplanation,
        basisDenialPending = basisDenialPending,
        basisDenied = basisDenied,
        nextDecision = nextDecision,
        completionPending = completionPending,
        syncAttention = phase == BehaviorEpisodePhase.SYNC_ATTENTION
    )
}

/**
 * This reason code is stored when the snapshot carries no reasonCode of its own.
 */
private const val CANONICAL_REASON_UNAVAILABLE = "canonical_reason_unavailable"
