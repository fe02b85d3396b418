/*
 * Room entity recording one user's completed check-in for a calendar day, optionally marked as
 * backfilled, with sync metadata.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDate

/**
 * The unique userId plus checkinDate index allows at most one row per user per day.
 */
@Entity(
    tableName = "dopamine_checkin_days",
    indices = [
        Index(value = ["userId"]),
        Index(value = ["userId", "checkinDate"], unique = true)
    ]
)
/**
 * Unlike the activity config, syncUpdatedAt here defaults to construction time, not zero.
 */
data class DopamineCheckinDay(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val userId: String,
    val checkinDate: LocalDate,
    val completedAt: Long = System.currentTimeMillis(),
    val isBackfilled: Boolean = false,
    // 同步字段
    val serverId: String = java.util.UUID.randomUUID().toString(),
    val syncUpdatedAt: Long = System.currentTimeMillis(),
    val deletedAt: Long? = null
)
