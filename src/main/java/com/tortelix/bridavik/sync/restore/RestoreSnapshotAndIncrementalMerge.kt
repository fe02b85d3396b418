/*
 * Merges a downloaded snapshot and incremental entries into local storage for one user. It saves
 * the restore checkpoint and returns the decoded custom check-in preferences. requireCurrentAuth
 * runs before any write and again after the checkpoint is saved.
 */
package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.network.api.SyncEntry
import com.tortelix.bridavik.network.api.SyncSnapshotDownloadData
import com.tortelix.bridavik.sync.backup.CustomCheckinBackupEncoding
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.google.gson.JsonObject
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun RestoreOrchestrator.restoreSnapshotAndIncrementalMerge(session: RestoreOrchestrator.RestoreSession, replaceLocal: Boolean, userId: String, snapshot: SyncSnapshotDownloadData?, entries: List<SyncEntry>, onProgress: (RestoreStage) -> Unit, snapshotOnly: Boolean, checkpointWithPoint: RestoreCheckpoint): JsonObject? {
    currentCoroutineContext().ensureActive()
    requireCurrentAuth(session, SyncOperation.RESTORE_MERGE)
    // When replaceLocal is true, the upload queue and local sync data are cleared before any merge
    // writes.
    if (replaceLocal) {
        syncRepository.clearUploadQueue(userId)
        restoreLocalDataCleaner.clearLocalSyncData(userId)
    }
    // A null snapshot skips only the snapshot merge, and the entries are still merged.
    snapshot?.let { restoreMergeApplier.applySnapshotMerge(it, onProgress) }
    restoreMergeApplier.applyEntriesMerge(userId, entries, onProgress)
    // The last flag is true only when snapshotOnly is false.
    repairLegacyDopamineRestoreData(userId, snapshot, entries, !snapshotOnly)
    if (!snapshotOnly) {
        normalizeUserDataDates(userId)
    }
    // The stored origins are read but not used here.
    localOriginStorage.read(userId)
    // The active preference entries are read after every merge and repair step.
    val merged = CustomCheckinBackupEncoding.decode(userId, db.syncPrefEntryDao().getAllActive(userId))
    restoreCheckpointStore.save(userId, checkpointWithPoint)
    requireCurrentAuth(session, SyncOperation.RESTORE_MERGE)
    return merged
}
