package com.tortelix.bridavik.repository.behavior

interface BehaviorEpisodeExpiryConvergence {
    /**
     * Bound to RoomBehaviorEpisodeLifecycle, which also handles source changes and the lifecycle.
     */
    suspend fun converge(user: BehaviorEpisodeUser)
}
