package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.network.api.SyncEntry
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.sync.operation.SyncFailureClassifier
import com.tortelix.bridavik.sync.operation.SyncFailureDisposition
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.sync.operation.SyncOperationFailure
import com.tortelix.bridavik.sync.repository.RestoreResult
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

@Singleton
internal class RestoreOrchestrator @Inject constructor(
    private val customCheckins: CustomCheckinRepository,
    private val restoreCheckpointStore: RestoreCheckpointStore,
    private val localRestorePointStore: LocalRestorePointStore,
    private val db: BridavikDatabase
) {
    private suspend fun restoreFailure(
        session: RestoreSession,
        stage: String,
        failure: SyncOperationFailure
    ): RestoreResult.Failure = try {
        commitCurrent(session, failure.operation) {
            db.syncUserStateDao().updateLastError(session.userId, stage, failure.message)
            RestoreResult.Failure(stage, failure)
        }
    } catch (e: CancellationException) {
        // java.util.concurrent.CancellationException is a RuntimeException, so it must be rethrown
        // here or the last catch would turn cancellation into a Failure.
        throw e
    } catch (e: SyncOperationException) {
        // If recording the error fails with its own sync failure, that newer failure is reported
        // instead of the original.
        RestoreResult.Failure(stage(e.failure), e.failure)
    } catch (e: RuntimeException) {
        // Any other error while recording still returns the original stage and failure rather than
        // throwing.
        RestoreResult.Failure(stage, failure)
    }

    private suspend fun restoreSnapshotAndIncremental(
        session: RestoreSession,
        replaceLocal: Boolean,
        snapshotOnly: Boolean,
        targetId: String,
        checkpoint: RestoreCheckpoint,
        onProgress: (RestoreStage) -> Unit
    ): RestoreCheckpoint {
        val userId = session.userId
        onProgress(RestoreStage.DownloadingSnapshot)
        val snapshot = downloadSnapshot(session, targetId)
        // A snapshot-only restore cannot continue without its snapshot, while other modes may
        // proceed with incremental entries alone.
        if (snapshotOnly && snapshot == null) {
            throw SyncOperationException(
                SyncFailureClassifier.localFailure(
                    operation = SyncOperation.RESTORE_SNAPSHOT,
                    code = "sync_snapshot_unavailable",
                    disposition = SyncFailureDisposition.NEEDS_USER_ACTION,
                    message = "选中的云端快照不可用"
                )
            )
        }
        val incrementalEntries = if (snapshotOnly) {
            emptyList<SyncEntry>()
        } else {
            onProgress(RestoreStage.DownloadingIncremental)
            downloadAllIncrementalEntries(snapshot, session)
        }
        // Cancellation and validation are checked before anything local is written.
        coroutineContext.ensureActive()
        RestorePayloadValidation.validate(userId, snapshot, incrementalEntries)
        return commitCurrent(session) {
            ensureReplaceLocalHasRestorableCoreData(userId, replaceLocal, snapshot, incrementalEntries)
            // The restore point is captured before any write, and its id becomes the checkpoint
            // id.
            val localRestorePoint = localRestorePointStore.capture(userId)
            requireCurrentAuth(session, SyncOperation.RESTORE_MERGE)
            val updatedCheckpoint = checkpoint.copy(id = localRestorePoint.id)
            customCheckins.restoreFromBackup(userId, replaceLocal) {
                requireCurrentAuth(session, SyncOperation.RESTORE_WRITE_FILE)
                // In merge mode the snapshot is applied without settings before the incremental
                // entries, so the entries land on top of it.
                if (!replaceLocal && snapshot != null) {
                    db.restoreDao().runInMerge {
                        requireCurrentAuth(session, SyncOperation.RESTORE_WRITE_ROW)
                        RestoreApplier.applySnapshot(
                            snapshot = snapshot,
                            restoreSettings = false,
                            replaceLocal = false
                        )
                    }
                    // The checkpoint is saved only after the snapshot rows are written, and auth
                    // is re-checked before the next stage.
                    restoreCheckpointStore.save(updatedCheckpoint)
                    requireCurrentAuth(session, SyncOperation.RESTORE_MERGE)
                }
                val appliedEntries = RestoreApplier.applyEntries(
                    entries = incrementalEntries,
                    isCancelled = { coroutineContext.ensureActive() },
                    beforeApply = {
                        requireCurrentAuth(session, SyncOperation.RESTORE_WRITE_ROW)
                    }
                )
                onProgress(RestoreStage.WritingLocalData(appliedEntries))
                // With snapshotOnly the entry list is empty and the snapshot is non-null here,
                // since a null snapshot already threw. In merge mode it is applied a second time,
                // now with settings.
                if (snapshotOnly && snapshot != null) {
                    db.restoreDao().runInMerge {
                        requireCurrentAuth(session, SyncOperation.RESTORE_WRITE_ROW)
                        RestoreApplier.applySnapshot(
                            snapshot = snapshot,
                            restoreSettings = true,
                            replaceLocal = false
                        )
                    }
                    restoreCheckpointStore.save(updatedCheckpoint)
                    requireCurrentAuth(session, SyncOperation.RESTORE_MERGE)
                }
            }
            // The restore changed the local dataset, so the session moves to its new epoch.
            session.epoch = customCheckins.datasetEpoch(userId)
            updatedCheckpoint
        }
    }

    private suspend fun resumableCheckpoint(
        userId: String,
        mode: RestoreMode,
        targetId: String?
    ): RestoreCheckpoint? {
        val stored: RestoreCheckpoint? = restoreCheckpointStore.load(userId)
        if (stored == null) {
            return null
        }
        // A null or blank target matches any stored snapshot, but the mode must match or null is
        // returned.
        val matchesTarget = targetId.isNullOrBlank() || stored.snapshotId == targetId
        if (stored.mode == mode && matchesTarget) {
            return stored
        }
        return null
    }
}
