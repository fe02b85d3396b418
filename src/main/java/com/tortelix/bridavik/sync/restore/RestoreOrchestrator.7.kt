package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.network.api.SyncEntry
import com.tortelix.bridavik.network.api.SyncSnapshotDownloadData
import com.tortelix.bridavik.repository.behavior.RestoreBehaviorCoordinator
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.sync.CloudDeviceStateResolver
import com.tortelix.bridavik.sync.operation.SyncFailureClassifier
import com.tortelix.bridavik.sync.operation.SyncFailureDisposition
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.sync.repository.RestoreResult
import com.tortelix.bridavik.sync.repository.SyncRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class RestoreOrchestrator @Inject constructor(
    private val customCheckins: CustomCheckinRepository,
    private val syncRepository: SyncRepository,
    private val restoreRuntime: RestoreRuntime,
    private val restoreBehaviorCoordinator: RestoreBehaviorCoordinator,
    private val localRestorePointStore: LocalRestorePointStore,
    private val legacyDopamineRepair: LegacyDopamineRestoreRepair
) {
    /**
     * kotlinx Mutex is not reentrant, so code holding it must not call another method that locks
     * it.
     */
    private val restoreMutex = Mutex()

    /**
     * With push = false only the pending check-in and stats work is resumed, and no immediate push
     * is requested.
     */
    private suspend fun resumePendingLocalUploads(session: RestoreSession, push: Boolean = true) {
        commitCurrent(session) {
            customCheckins.resumePendingWork(session.userId)
            restoreRuntime.personalStatsUploadQueue.scheduleIfPending(session.userId)
            if (push) {
                // runCatching also catches Errors and cancellation, so only RuntimeExceptions from
                // the push are swallowed and everything else is rethrown; a failed immediate push
                // never fails the restore.
                runCatching { syncRepository.requestImmediatePush(session.userId) }
                    .onFailure { error -> if (error is CancellationException || error !is RuntimeException) throw error }
            }
        }
    }

    private fun resumeBehaviorAfterRestore(userId: String) {
        // Same rule as the push above: RuntimeExceptions from resuming behavior are dropped,
        // cancellation and non-runtime throwables propagate.
        runCatching { restoreBehaviorCoordinator.resume(userId) }
            .onFailure { error -> if (error is CancellationException || error !is RuntimeException) throw error }
    }

    /**
     * Merge errors count as local failures that need user action; the fixed message is used only
     * when the error has no message.
     */
    private suspend fun syncMergeFailure(session: RestoreSession, error: RuntimeException): RestoreResult.Failure =
        restoreFailure(
            session,
            "merge",
            SyncFailureClassifier.localFailure(
                SyncOperation.RESTORE_MERGE,
                "restore_merge_failed",
                SyncFailureDisposition.NEEDS_USER_ACTION,
                error.message ?: "\u6062\u590d\u6570\u636e\u5408\u5e76\u5931\u8d25"
            )
        )

    suspend fun availableLocalRestorePoint(userId: String): LocalRestorePointInfo = restoreMutex.withLock {
        val session = captureSession(userId)
        commitCurrent(session) {
            localRestorePointStore.available(userId).also {
                // Auth is checked after the store read, inside commitCurrent.
                requireCurrentAuth(session, SyncOperation.RESTORE_MERGE)
            }
        }
    }

    /**
     * Download the lightweight restore-entry metadata.
     */
    suspend fun fetchCloudBackupMeta(userId: String): CloudBackupMeta {
        // Does not take restoreMutex, so it can run alongside availableLocalRestorePoint.
        val session = captureSession(userId, SyncOperation.RESTORE_META)
        val currentDeviceId = commitCurrent(session, SyncOperation.RESTORE_META) { syncRepository.getDeviceId() }
        val resp = fetchRestoreMeta(session)
        val deviceState = CloudDeviceStateResolver.resolve(
            localDeviceId = currentDeviceId,
            latestSnapshotDeviceId = resp.latestSnapshotDeviceId,
            latestPushDeviceId = resp.latestPushDeviceId
        )
        return CloudBackupMeta(
            hasBackup = resp.hasBackup,
            lastBackupAt = if (resp.hasBackup) resp.latestBackupAt else null,
            latestSnapshotAt = resp.latestSnapshotAt,
            latestServerReceivedAt = resp.latestServerReceivedAt,
            latestSnapshotDeviceId = resp.latestSnapshotDeviceId,
            latestPushDeviceId = resp.latestPushDeviceId,
            latestSnapshotDeviceName = resp.latestSnapshotDeviceName ?: resp.latestPushDeviceName,
            latestDeviceSeenAt = resp.latestDeviceSeenAt.takeIf { it > 0L },
            entityCounts = resp.entityCounts,
            effectiveEntityCounts = resp.effectiveEntityCounts,
            snapshots = resp.snapshots.map { snapshot ->
                snapshot.toCloudSnapshotMeta()
            },
            deviceState = deviceState
        )
    }

    internal suspend fun repairLegacyDopamineRestoreData(
        userId: String,
        merged: SyncSnapshotDownloadData,
        entries: List<SyncEntry>,
        hasImages: Boolean
    ) {
        legacyDopamineRepair.repair(userId, merged, entries, hasImages)
    }

}
