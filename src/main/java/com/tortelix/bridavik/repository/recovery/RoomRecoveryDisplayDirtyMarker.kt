/*
 * Records a recovery display key as dirty in Room with a timestamp, then optionally reconciles the
 * recommendation for that key.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao

class RoomRecoveryDisplayDirtyMarker(
    private val snapshotDao: RecoveryDisplaySnapshotDao,
    private val reconcileRecommendation: (suspend (String) -> Unit)? = null,
    private val nowMillis: () -> Long = System::currentTimeMillis,
) : RecoveryDisplayDirtyMarker {
    override suspend fun markDirty(key: String, reason: String) {
        if (key.isBlank()) return
        snapshotDao.markDirty(key, nowMillis())
        // Failures from the optional callback are swallowed, so markDirty completes once the DAO
        // write succeeds.
        runCatching { reconcileRecommendation?.invoke(key) }
    }
}
