package com.tortelix.bridavik.repository.behavior

interface RelapseEpisodeSourceAdapter {
    /**
     * Resolves the episode source for one event of the given user.
     */
    suspend fun resolve(userId: String, sourceKey: String): RelapseEpisodeSourceResult
}
