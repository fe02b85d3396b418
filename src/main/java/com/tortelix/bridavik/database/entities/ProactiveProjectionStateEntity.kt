/*
 * Room table row holding a per-user snapshot of proactive projection state. It stores the snapshot
 * version, state and reason, server time, gates JSON, a nullable cursor and the sync time, plus
 * observation windows and plan reviews as JSON arrays.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * user_id alone is the primary key, so each user has at most one state row; the two trailing JSON
 * fields default to "[]" only through the Kotlin constructor.
 */
@Entity(tableName = "proactive_projection_state")
data class ProactiveProjectionStateEntity(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "snapshot_version")
    val snapshotVersion: Long,
    val state: String,
    val reason: String,
    @ColumnInfo(name = "server_time")
    val serverTime: Long,
    @ColumnInfo(name = "gates_json")
    val gatesJson: String,
    val cursor: String?,
    @ColumnInfo(name = "synced_at")
    val syncedAt: Long,
    @ColumnInfo(name = "observation_windows_json")
    val observationWindowsJson: String = "[]",
    @ColumnInfo(name = "plan_reviews_json")
    val planReviewsJson: String = "[]"
)
