package com.tortelix.bridavik.repository.behavior

interface SosEpisodeSourceAdapter {
    suspend fun resolve(userId: String, eventId: String?): SosEpisodeSourceResult

    /**
     * The default ignores its argument, so markPrepared does nothing unless overridden.
     */
    suspend fun markPrepared(sos: BehaviorEpisodeSourceRef.Sos) {
    }
}
