/*
 * Room cache of checkpoint payloads kept as JSON, one row for each combination of user,
 * checkpoint, revision and revision state.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity
import androidx.room.Index

/**
 * The extra index on userId, checkpointId and updatedAt lets queries on those columns, such as
 * ordering a checkpoint's rows by update time, use it.
 */
@Entity(
    tableName = "long_term_change_checkpoint_cache",
    primaryKeys = ["userId", "checkpointId", "revision", "revisionState"],
    indices = [
        Index(
            value = ["userId", "checkpointId", "updatedAt"],
            name = "index_long_term_change_checkpoint_cache_user_checkpoint"
        )
    ]
)
data class LongTermChangeCheckpointCacheEntity(
    val userId: String,
    val checkpointId: String,
    val revision: Long,
    val revisionState: String,
    val horizonDays: Int,
    val windowEndDate: String,
    val payloadJson: String,
    val updatedAt: Long
)
