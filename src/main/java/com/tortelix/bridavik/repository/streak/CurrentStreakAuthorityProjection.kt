/*
 * Per-user streak projection with millisecond start and calculation times, elapsed days, algorithm
 * version, watermark and state.
 */
package com.tortelix.bridavik.repository.streak

data class CurrentStreakAuthorityProjection(
    val userId: String,
    val startedAtMs: Long,
    val calculatedAtMs: Long,
    val elapsedDays: Long,
    val algorithmVersion: String,
    val factHighWatermark: Long,
    val authorityState: String,
)
