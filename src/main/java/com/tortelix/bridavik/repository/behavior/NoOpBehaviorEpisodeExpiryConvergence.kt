package com.tortelix.bridavik.repository.behavior

/**
 * Singleton that completes immediately for any user and does no convergence work.
 */
object NoOpBehaviorEpisodeExpiryConvergence : BehaviorEpisodeExpiryConvergence {
    override suspend fun converge(user: BehaviorEpisodeUser) = Unit
}
