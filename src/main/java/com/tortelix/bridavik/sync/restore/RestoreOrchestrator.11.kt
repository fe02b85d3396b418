package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.network.api.SyncMetaData
import com.tortelix.bridavik.network.api.SyncSnapshotMeta
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.sync.operation.SyncOperationFailure
import com.tortelix.bridavik.sync.operation.SyncOperationOutcome
import com.tortelix.bridavik.sync.repository.RestoreResult

private val RESTORABLE_CORE_ENTITY_TYPES = setOf(
    "diary_entries",
    "year_reasons",
    "challenge_table",
    "activity_configs",
    "dopamine_checkin_days",
    "dopamine_reflections",
    "early_rise_checkins",
    "user_data",
    "sync_pref_entries",
)

/**
 * Cloud data counts as present when the backup flag is set or the server has received any entry,
 * even if no backup exists.
 */
private fun hasCloudData(meta: SyncMetaData): Boolean = meta.hasBackup || meta.latestServerReceivedAt != null

/**
 * Every Failure maps to "retry", whatever its cause.
 */
private fun diagnosticResult(result: RestoreResult): String = when (result) {
    RestoreResult.Success -> "success"
    RestoreResult.NoBackup -> "no_backup"
    is RestoreResult.Failure -> "retry"
}

/**
 * Operations outside the five restore stages fall back to the generic "restore" label.
 */
private fun SyncOperationFailure.stage(): String = when (operation) {
    SyncOperation.RESTORE_META -> "meta"
    SyncOperation.RESTORE_SNAPSHOT -> "snapshot"
    SyncOperation.RESTORE_INCREMENTAL -> "incremental"
    SyncOperation.RESTORE_MERGE -> "merge"
    SyncOperation.RESTORE_BEHAVIOR -> "behavior_reconciliation"
    else -> "restore"
}

// Device name is not part of the snapshot meta, so it is left empty.
private fun SyncSnapshotMeta.toCloudSnapshotMeta(): CloudSnapshotMeta = CloudSnapshotMeta(
    snapshotId,
    snapshotAt,
    snapshotDeviceId,
    null,
    entityCount,
    entryWatermarkReceivedAt,
    entryWatermarkId,
    schemaVersion,
)

/**
 * The thrown exception keeps the whole failure, so its operation can still be read after
 * unwinding.
 */
private fun <T> SyncOperationOutcome<T>.valueOrThrow(): T = when (this) {
    is SyncOperationOutcome.Success -> value
    is SyncOperationOutcome.Failure -> throw SyncOperationException(failure)
}
