/*
 * Holds one queued legacy baseline request, with its migration fields and its delivery state.
 */
package com.tortelix.bridavik.database.entities

/**
 * A new record defaults to pending, with zero attempts and a null error code and acceptance time.
 */
data class AbstinenceLegacyBaselineOutbox(
    val requestId: String,
    val userId: String,
    val metric: String,
    val migrationVersion: Int,
    val startedAt: Long,
    val sourceDeviceId: String,
    val migrationCutoffAt: Long,
    val status: String = "pending",
    val attemptCount: Int = 0,
    val lastErrorCode: String? = null,
    val createdAt: Long,
    val updatedAt: Long,
    val acceptedAt: Long? = null
)
