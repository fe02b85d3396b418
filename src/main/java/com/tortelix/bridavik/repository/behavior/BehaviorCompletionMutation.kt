/*
 * Immutable completion write for a user; deletedAt and mutationGroupId default to null, so callers
 * can leave both out.
 */
package com.tortelix.bridavik.repository.behavior

data class BehaviorCompletionMutation(
    val userId: String,
    val completionType: String,
    val sourceId: String,
    val localDate: String,
    val timezone: String,
    val completedAt: Long,
    val sourceRevisionAt: Long,
    val deletedAt: Long? = null,
    val mutationGroupId: String? = null
)
