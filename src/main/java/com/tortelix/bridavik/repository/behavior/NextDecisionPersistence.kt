package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationCache
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord

/**
 * A missing predecessor maps slotKey to "root", so a first instance still gets a non-null
 * key; a missing duration is stored as 0.
 */
internal fun NextDecisionRecord.toRecommendationCache(raw: String, cachedAt: Long): BehaviorEpisodeRecommendationCache =
    BehaviorEpisodeRecommendationCache(
        userId = instance.userId,
        episodeType = instance.source.episodeType,
        episodeId = instance.source.eventId,
        slotKey = instance.predecessorInstanceId ?: "root",
        recommendationInstanceId = instance.id,
        predecessorRecommendationInstanceId = instance.predecessorInstanceId,
        actionKey = instance.actionKey,
        reasonCode = instance.reasonKey,
        recommendationModelVersion = instance.modelVersion,
        title = "",
        reason = "",
        estimatedDurationSeconds = instance.executionSpec.durationSeconds ?: 0,
        generatedAt = instance.issuedAt,
        cachedAt = cachedAt,
        nextDecisionJson = raw
    )
