/*
 * Bundles one primary recommendation with two episode lists: other pending episodes and history.
 */
package com.tortelix.bridavik.repository.home

data class HomeRecommendationSelection(
    val primary: HomePrimaryRecommendation,
    val otherPending: List<HomeRecommendationEpisode>,
    val history: List<HomeRecommendationEpisode>
)
