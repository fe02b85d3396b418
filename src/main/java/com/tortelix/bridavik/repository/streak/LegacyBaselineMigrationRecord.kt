/*
 * Holds one legacy baseline migration request: its identifiers, cutoff, status, attempt count,
 * last error code and millisecond timestamps, where the error and acceptance time may be null.
 */
package com.tortelix.bridavik.repository.streak

data class LegacyBaselineMigrationRecord(
    val requestId: String,
    val userId: String,
    val metric: String,
    val migrationVersion: Int,
    val startedAtMs: Long,
    val sourceDeviceId: String,
    val migrationCutoffAtMs: Long,
    val status: String,
    val attemptCount: Int,
    val lastErrorCode: String?,
    val createdAtMs: Long,
    val updatedAtMs: Long,
    val acceptedAtMs: Long?
)
