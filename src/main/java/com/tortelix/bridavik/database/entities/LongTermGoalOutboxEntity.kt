/*
 * Carries one command record as immutable values, with request identifiers, an expected revision
 * and an attempt count; the goal-detail fields may be null.
 */
package com.tortelix.bridavik.database.entities

data class LongTermGoalOutboxEntity(
    val userId: String,
    val requestKey: String,
    val requestId: String,
    val commandType: String,
    val goalId: String?,
    val expectedRevision: Long,
    val action: String?,
    val category: String?,
    val periodDays: Int?,
    val yearReasonId: String?,
    val timezone: String,
    val attemptCount: Int,
    val createdAt: Long,
    val updatedAt: Long
)
