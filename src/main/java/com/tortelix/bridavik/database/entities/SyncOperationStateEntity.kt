/*
 * Room entity recording, per user and operation, the last error code, disposition, message,
 * optional HTTP status and update time.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key keeps one row per user and operation pair.
 */
@Entity(
    tableName = "sync_operation_state",
    primaryKeys = ["user_id", "operation"],
)
data class SyncOperationStateEntity(
    @ColumnInfo(name = "user_id")
    val userId: String,
    val operation: String,
    @ColumnInfo(name = "input_fingerprint")
    val inputFingerprint: String?,
    @ColumnInfo(name = "error_code")
    val errorCode: String,
    val disposition: String,
    val message: String,
    @ColumnInfo(name = "http_status")
    val httpStatus: Int?,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
)
