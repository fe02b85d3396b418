package com.tortelix.bridavik.repository.behavior

/**
 * Implementations must also satisfy NextDecisionEpisodeSource, which this interface extends.
 */
interface EpisodeActionRecommendationSource : NextDecisionEpisodeSource {
    suspend fun recommend(context: EpisodeActionRecommendationContext): EpisodeActionRecommendationResult
}
