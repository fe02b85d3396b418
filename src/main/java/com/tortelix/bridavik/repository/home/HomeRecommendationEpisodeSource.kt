package com.tortelix.bridavik.repository.home

import te.i_2
import te.j

interface HomeRecommendationEpisodeSource {
    suspend fun load(userId: String): List<HomeRecommendationEpisode>
    /**
     * Overriding is optional; this default returns i_2.a whatever the userId.
     */
    fun changes(userId: String): j<Unit> = i_2.a
}
