/*
 * Holds the restore mode and stage, an optional snapshot id, and two optional ids that default to
 * null.
 */
package com.tortelix.bridavik.sync.restore

data class RestoreCheckpoint(
    val mode: RestoreMode,
    val snapshotId: String?,
    val stage: RestoreCheckpointStage,
    val behaviorCursor: String? = null,
    val localRestorePointId: String? = null
)
