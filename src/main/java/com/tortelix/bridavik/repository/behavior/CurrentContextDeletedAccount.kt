/*
 * Entity for current_context_deleted_accounts: one row per userId, holding nothing else.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "current_context_deleted_accounts")
data class CurrentContextDeletedAccount(
  @PrimaryKey val userId: String,
)
