package com.tortelix.bridavik.repository.behavior

interface BehaviorReconciliation {
    suspend fun reconcile(userId: String): BehaviorReconciliationResult

    /**
     * restoredSnapshot defaults to null, so callers without a restore session can omit it.
     */
    suspend fun reconcileForRestore(
        userId: String,
        markMigrated: Boolean,
        restoredSnapshot: BehaviorRestoreSession? = null,
    ): BehaviorReconciliationResult
}
