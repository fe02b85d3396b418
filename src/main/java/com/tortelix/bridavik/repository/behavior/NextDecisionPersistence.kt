package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationCache
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord

/**
 * A missing predecessor maps referenceKey to "root", so a first instance still gets a non-null
 * key; a missing duration is stored as 0.
 */
internal fun NextDecisionRecord.toRecommendationCache(raw: String, cachedAt: Long): BehaviorEpisodeRecommendationCache =
    BehaviorEpisodeRecommendationCache(
        userId = instance.userId,
        episodeType = instance.source.episodeType,
        sourceId = instance.source.eventId,
        referenceKey = instance.predecessorInstanceId ?: "root",
        instanceId = instance.id,
        predecessorInstanceId = instance.predecessorInstanceId,
        actionKey = instance.actionKey,
        reasonKey = instance.reasonKey,
        modelVersion = instance.modelVersion,
        intensityLevel = "",
        arousalScore = "",
        audioDurationSeconds = instance.executionSpec.durationSeconds ?: 0,
        issuedAtEpochMillis = instance.issuedAt,
        receivedAtEpochMillis = cachedAt,
        rawPayloadJson = raw
    )
