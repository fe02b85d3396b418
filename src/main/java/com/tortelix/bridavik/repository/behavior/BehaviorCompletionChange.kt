/*
 * Immutable completion record; deletedAt is nullable but has no default, so every constructor call
 * must pass it.
 */
package com.tortelix.bridavik.repository.behavior

data class BehaviorCompletionChange(
    val factId: String,
    val completionType: String,
    val sourceId: String,
    val localDate: String,
    val timezone: String,
    val completedAt: Long,
    val revision: Long,
    val deletedAt: Long?,
    val serverReceivedAt: Long
)
