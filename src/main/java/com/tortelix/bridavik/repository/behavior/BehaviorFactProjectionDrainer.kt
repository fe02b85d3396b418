package com.tortelix.bridavik.repository.behavior

interface BehaviorFactProjectionDrainer {
    /**
     * Drains one user's projection work and reports Clean or Retry.
     */
    suspend fun drain(userId: String): BehaviorFactProjectionDrainResult
}
