/*
 * Represents three outcomes of an episode action recommendation lookup; only Ready carries a
 * resolved recommendation.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface EpisodeActionRecommendationResult {
    data object Inactive : EpisodeActionRecommendationResult
    data object Unavailable : EpisodeActionRecommendationResult
    data class Ready(
        val recommendation: ResolvedEpisodeActionRecommendation,
    ) : EpisodeActionRecommendationResult
}
