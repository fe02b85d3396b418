/*
 * Entity for current_context_ended_sessions, with one row per (userId, sessionId) pair under a
 * composite key.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.Entity

@Entity(
  tableName = "current_context_ended_sessions",
  primaryKeys = ["userId", "sessionId"],
)
data class CurrentContextEndedSession(
  val userId: String,
  val sessionId: String,
)
