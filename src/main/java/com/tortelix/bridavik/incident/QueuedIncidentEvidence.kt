/*
 * Holds one incident evidence event as flat fields, with nullable outcome and diagnostics, plus
 * creation time, expiry time and payload size.
 */
package com.tortelix.bridavik.incident

data class QueuedIncidentEvidence(
    val eventId: String,
    val occurredAtMillis: Long,
    val flowInstanceId: String,
    val attemptId: String,
    val journey: String,
    val dependencyKind: String,
    val provider: String,
    val operation: String,
    val outcome: String?,
    val failureReason: String?,
    val errorDomain: String?,
    val errorCode: String?,
    val requestId: String?,
    val httpStatus: Int?,
    val createdAtMillis: Long,
    val expireAtMillis: Long,
    val payloadBytes: Int
)
