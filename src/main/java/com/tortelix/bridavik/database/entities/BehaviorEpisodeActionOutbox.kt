/*
 * Outbox row carrying one recommendation instance's JSON payload, plus attempt and lease
 * bookkeeping.
 */
package com.tortelix.bridavik.database.entities

/**
 * New rows default to status pending and zero attempts, with no lease, HTTP status, error code or
 * acceptance time.
 */
data class BehaviorEpisodeActionOutbox(
    val requestId: String,
    val userId: String,
    val recommendationInstanceId: String,
    val payloadJson: String,
    val status: String = "pending",
    val attemptCount: Int = 0,
    val nextAttemptAt: Long,
    val leaseOwner: String? = null,
    val leaseExpiresAt: Long? = null,
    val lastHttpStatus: Int? = null,
    val lastErrorCode: String? = null,
    val createdAt: Long,
    val updatedAt: Long,
    val acceptedAt: Long? = null
)
