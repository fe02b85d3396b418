/*
 * Holds one cached recommendation for a user's episode slot as an immutable record, with its
 * action, display text, model version and timestamps.
 */
package com.tortelix.bridavik.database.entities

/**
 * Only nextDecisionJson has a default, so every other field, including the nullable predecessor
 * id, must be passed on construction.
 */
data class BehaviorEpisodeRecommendationCache(
    val userId: String,
    val episodeType: String,
    val episodeId: String,
    val slotKey: String,
    val recommendationInstanceId: String,
    val predecessorRecommendationInstanceId: String?,
    val actionKey: String,
    val reasonCode: String,
    val recommendationModelVersion: String,
    val title: String,
    val reason: String,
    val estimatedDurationSeconds: Int,
    val generatedAt: Long,
    val cachedAt: Long,
    val nextDecisionJson: String? = null
)
