/*
 * Pairs a suggested action with the reason and model version that decide checks.
 */
package com.tortelix.bridavik.domain.behavior

data class EpisodeActionRecommendation(
    val episodeType: String,
    val actionKey: EpisodeActionKey,
    val reason: EpisodeActionRecommendationReason,
    val modelVersion: String,
)
