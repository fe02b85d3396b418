/*
 * Provides recovery snapshots through a synchronous per-user peek that defaults to null, plus
 * suspend cached and refresh reads.
 */
package com.tortelix.bridavik.repository.recovery

interface RecoveryDisplaySource {
    fun peekSnapshot(userId: String): RecoveryDisplaySnapshotModel? = null
    suspend fun getCurrentCachedSnapshot(): RecoveryDisplaySnapshotModel?
    suspend fun refreshCurrentSnapshot(): RecoveryDisplaySnapshotModel?
}
