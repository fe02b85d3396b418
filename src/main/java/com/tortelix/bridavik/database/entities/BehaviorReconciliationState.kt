/*
 * Stores one row per user, keyed by userId, with a nullable cursor and its last update time.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "behavior_reconciliation_state")
data class BehaviorReconciliationState(
    @PrimaryKey val userId: String,
    val cursor: String?,
    val updatedAt: Long
)
