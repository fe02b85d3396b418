/*
 * Bundles the title, reason and estimated duration, in seconds, of one recommendation.
 */
package com.tortelix.bridavik.repository.behavior

data class EpisodeActionRecommendationDisplay(
    val title: String,
    val reason: String,
    val estimatedDurationSeconds: Int,
)
