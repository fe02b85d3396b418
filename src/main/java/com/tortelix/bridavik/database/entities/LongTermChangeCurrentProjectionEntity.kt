/*
 * Room table with one current projection per user, keyed by userId; the payload stays raw JSON,
 * and snapshotId may be null.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "long_term_change_current_projection")
data class LongTermChangeCurrentProjectionEntity(
    @PrimaryKey
    val userId: String,
    val snapshotId: String?,
    val revision: Long,
    val payloadJson: String,
    val serverTime: Long,
    val updatedAt: Long
)
