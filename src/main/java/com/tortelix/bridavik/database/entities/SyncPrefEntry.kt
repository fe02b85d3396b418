/*
 * Room entity storing per-user preference values as JSON text, with a server id and a soft-delete
 * time.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * 同步偏好设置实体。
 */
@Entity(
    tableName = "sync_pref_entry",
)
/**
 * A zero id lets Room assign one, and each instance without serverId gets a new random UUID.
 */
data class SyncPrefEntry(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val userId: String,
    val key: String,
    val serverId: String = UUID.randomUUID().toString(),
    val valueJson: String,
    val updatedAt: Long,
    val deletedAt: Long? = null,
)
