/*
 * Holds the same fields as the outbox record except timezone, plus a non-null reason string; being
 * a data class, its equality and copy() cover every field.
 */
package com.tortelix.bridavik.database.entities

data class LongTermGoalOutboxQuarantineEntity(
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
    val attemptCount: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val reason: String
)
