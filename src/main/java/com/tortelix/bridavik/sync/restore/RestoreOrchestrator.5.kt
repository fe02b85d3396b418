package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.network.api.SyncMetaData
import com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostic
import com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostics
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository
import com.tortelix.bridavik.sync.repository.RestoreResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

@Singleton
class RestoreOrchestrator @Inject constructor(
    private val db: BridavikDatabase,
    private val restoreCheckpointStore: RestoreCheckpointStore,
    private val dopamineStatsRepository: DopamineStatsRepository,
    private val diagnostics: BehaviorMigrationDiagnostics
) {
    private suspend fun restoreCloudData(
        session: RestoreSession,
        mode: RestoreMode,
        requestedSnapshotId: String?,
        metaData: SyncMetaData?,
        onStage: (RestoreStage) -> Unit,
    ): RestoreResult {
        val userId = session.userId
        val replaceLocal = mode == RestoreMode.ReplaceLocal || mode == RestoreMode.SnapshotOnlyReplaceLocal
        val snapshotOnly = mode == RestoreMode.SnapshotOnlyReplaceLocal
        val checkpoint = resumableCheckpoint(userId, mode, requestedSnapshotId)

        if (checkpoint != null) {
            diagnostics.record(
                BehaviorMigrationDiagnostic(
                    eventName = "restore_checkpoint",
                    outcome = "resumed",
                    isNewUser = true,
                ),
            )
        }

        // A resumed checkpoint keeps its own snapshot id, so an interrupted restore finishes
        // against the same snapshot instead of resolving a new one.
        val resolvedSnapshotId = checkpoint?.snapshotId ?: resolveSnapshotId(metaData, requestedSnapshotId)
        var currentCheckpoint = checkpoint ?: RestoreCheckpoint(
            mode = mode,
            snapshotId = resolvedSnapshotId,
            stage = RestoreCheckpointStage.STARTED,
        )
        // Each reached stage is persisted so an interrupted restore can resume from its checkpoint.
        commitCurrent(session) {
            restoreCheckpointStore.save(userId, currentCheckpoint)
        }

        // Stages compare by declaration order, so any stage a resumed checkpoint already reached
        // is skipped.
        if (currentCheckpoint.stage < RestoreCheckpointStage.SNAPSHOT_AND_INCREMENTAL_APPLIED) {
            // The copy carries the stage that marks snapshot and incremental data as applied.
            currentCheckpoint = restoreSnapshotAndIncremental(
                session,
                replaceLocal,
                snapshotOnly,
                resolvedSnapshotId,
                currentCheckpoint.copy(stage = RestoreCheckpointStage.SNAPSHOT_AND_INCREMENTAL_APPLIED),
                onStage,
            )
            // Stops a cancelled restore before reconciliation and the statistics rebuild.
            coroutineContext.ensureActive()
        }

        currentCheckpoint = reconcileBehaviorIfEnabled(session, currentCheckpoint, onStage)

        if (currentCheckpoint.stage < RestoreCheckpointStage.STATISTICS_REBUILT) {
            onStage(RestoreStage.RebuildingStatistics)
            commitCurrent(session) {
                dopamineStatsRepository.rebuildNow(userId, "restore", true)
            }
            // The stage advances only after the rebuild commits, so a restore interrupted before
            // this save rebuilds statistics again.
            currentCheckpoint = currentCheckpoint.copy(stage = RestoreCheckpointStage.STATISTICS_REBUILT)
            commitCurrent(session) {
                restoreCheckpointStore.save(userId, currentCheckpoint)
            }
        }

        onStage(RestoreStage.Completing)
        commitCurrent(session) {
            // Restore completion is written only after every earlier stage has been committed.
            db.syncUserStateDao().updateRestoreCompletedAndClearState(userId, System.currentTimeMillis())
        }
        resumePendingLocalUploads(session, !snapshotOnly)
        return RestoreResult.Success
    }
}
