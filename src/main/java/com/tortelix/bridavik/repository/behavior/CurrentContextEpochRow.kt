/*
 * Entity for current_context_epochs: one erasureVersion stored per userId, mapped to the table's
 * INTEGER column.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "current_context_epochs")
data class CurrentContextEpochRow(
  @PrimaryKey val userId: String,
  val erasureVersion: Long,
)
