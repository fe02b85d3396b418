package com.tortelix.bridavik.repository.behavior

interface BehaviorEpisodeActionAccountLifecycle {
    suspend fun clearDeletedAccount(userId: String)

    /**
     * Returns nothing and does not suspend, unlike clearDeletedAccount.
     */
    fun stopSync(userId: String)
}
