package com.tortelix.bridavik.repository.behavior

interface BehaviorReconciliation {
    suspend fun reconcile(userId: String): BehaviorReconciliationResult

    /**
     * session defaults to null, so callers without a restore session can omit it.
     */
    suspend fun reconcileForRestore(
        userId: String,
        resetCursor: Boolean,
        session: BehaviorRestoreSession? = null,
    ): BehaviorReconciliationResult
}
