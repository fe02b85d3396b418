/*
 * Room entity holding one configurable activity row per user, with a caller-supplied string id
 * plus a random serverId and sync timestamps for syncing.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A second row with the same userId and activityType conflicts, so with the empty default type
 * each user keeps one untyped row.
 */
@Entity(
    tableName = "dopamine_activity_configs",
    indices = [
        Index(value = ["userId"]),
        Index(value = ["userId", "activityType"], unique = true)
    ]
)
data class DopamineActivityConfig(
    @PrimaryKey
    val id: String,
    val userId: String,
    val activityName: String,
    val description: String = "",
    val activityType: String = "",
    val icon: String = "",           // 图标资源标识符
    val creater: String = "user",    // 创建者，默认 user
    val order: Int = 0,
    // 同步字段
    val serverId: String = UUID.randomUUID().toString(),
    val syncUpdatedAt: Long = 0L,
    val deletedAt: Long? = null
)
