/*
 * Declares per-owner restore hooks for behavior data: pausing, reconciling with an optional cursor
 * reset and session, an enabled check, and resuming.
 */
package com.tortelix.bridavik.repository.behavior

interface RestoreBehaviorCoordinator {
    fun pause(ownerId: String)
    suspend fun reconcileForRestore(
        ownerId: String,
        resetCursor: Boolean,
        session: BehaviorRestoreSession? = null,
    ): RestoreBehaviorResult
    fun isEnabled(): Boolean
    fun resume(ownerId: String)
}
