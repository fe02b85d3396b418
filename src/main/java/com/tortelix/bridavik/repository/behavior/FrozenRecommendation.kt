/*
 * Pairs a recommendation and its display form with its instance id and version as one value.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.compose.runtime.Immutable
import com.tortelix.bridavik.domain.behavior.EpisodeActionRecommendation

@Immutable
data class FrozenRecommendation(
    val recommendationInstanceId: String,
    val recommendation: EpisodeActionRecommendation,
    val display: EpisodeActionRecommendationDisplay,
    val version: Long,
)
