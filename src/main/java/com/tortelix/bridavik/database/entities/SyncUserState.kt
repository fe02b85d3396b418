/*
 * Stores one Room row per userId that tracks sync progress: nullable timestamps, a restore cursor,
 * and the last error's stage and message.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field except userId has a default, so a row can be built from the id alone.
 */
@Entity(tableName = "sync_user_state")
data class SyncUserState(
    @PrimaryKey
    val userId: String,
    val localDataInitialized: Boolean = false,
    val firstFullPushCompletedAt: Long? = null,
    val restoreCompletedAt: Long? = null,
    val lastPushSuccessAt: Long? = null,
    val lastSnapshotSuccessAt: Long? = null,
    val latestServerReceivedAt: Long? = null,
    val restoreCursor: String? = null,
    val lastErrorStage: String? = null,
    val lastErrorMessage: String? = null
)
