package com.tortelix.bridavik.repository.behavior

interface BehaviorEpisodeActionReconciliation {
    /**
     * Reconciles one user's episode actions, typed by BehaviorReconciliationResult.
     */
    suspend fun reconcile(userId: String): BehaviorReconciliationResult
}
