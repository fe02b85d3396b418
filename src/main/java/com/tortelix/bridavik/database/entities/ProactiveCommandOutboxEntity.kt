/*
 * Holds one immutable command record: target, expected version, JSON payload text, status and
 * attempt count.
 */
package com.tortelix.bridavik.database.entities

/**
 * Only terminalCode is nullable, defaulting to null.
 */
data class ProactiveCommandOutboxEntity(
    val userId: String,
    val requestId: String,
    val targetType: String,
    val targetId: String,
    val expectedVersion: Long,
    val command: String,
    val payloadJson: String,
    val status: String,
    val attemptCount: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val terminalCode: String? = null
)
