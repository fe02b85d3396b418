/*
 * Holds one immutable outcome record: identifiers, expected and new revision, timestamps, and a
 * status with its attempt count.
 */
package com.tortelix.bridavik.database.entities

/**
 * Equality covers every field; only terminalCode has a default, null.
 */
data class ProactiveActionOutcomeEntity(
    val userId: String,
    val requestId: String,
    val instanceId: String,
    val decisionInstanceId: String,
    val actionAttemptId: String,
    val expectedRevision: Long,
    val revision: Long,
    val outcome: String,
    val completedAt: Long,
    val reportedAt: Long,
    val serverReceivedAt: Long?,
    val suggestion: String?,
    val status: String,
    val attemptCount: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val terminalCode: String? = null
)
