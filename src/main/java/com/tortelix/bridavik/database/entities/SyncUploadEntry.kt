/*
 * Room entity tracking the upload state of a user's entity, with attempt count, last attempt time
 * and error message.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows one row per user, entity type and server id, so a second insert with the
 * same triple conflicts.
 */
@Entity(
    tableName = "sync_upload_entry",
    indices = [Index("userId", "entityType", "serverId", unique = true)],
)
/**
 * The createdAt and updatedAt defaults take the clock when the object is built, not when it is
 * inserted.
 */
data class SyncUploadEntry(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val userId: String,
    val entityType: String,
    val serverId: String,
    val clientChangeId: String,
    val state: String,
    val attemptCount: Int = 0,
    val lastAttemptAt: Long? = null,
    val errorMessage: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
)
