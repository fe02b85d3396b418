package com.tortelix.bridavik.database.entities

/**
 * One completion fact, a row of behavior_completion_facts, keyed by (userId, factId).
 */
data class BehaviorCompletionFactEntity(
    val factId: String,
    val userId: String,
    val completionType: String,
    val sourceId: String,
    val localDate: String,
    val timezone: String,
    val completedAt: Long,
    val revision: Long,
    val sourceRevisionAt: Long,
    val deletedAt: Long? = null,
    val serverReceivedAt: Long? = null
)
