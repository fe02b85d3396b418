/*
 * Bundles one generated episode action recommendation with its episode keys, instance id, optional
 * predecessor instance id, display data, generation time and optional personalization grant.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.EpisodeActionRecommendation

data class ResolvedEpisodeActionRecommendation(
    val episodeType: String,
    val episodeId: String,
    val recommendationInstanceId: String,
    val predecessorRecommendationInstanceId: String?,
    val recommendation: EpisodeActionRecommendation,
    val display: EpisodeActionRecommendationDisplay,
    val generatedAt: Long,
    val authorization: PersonalizationGrant? = null,
)
