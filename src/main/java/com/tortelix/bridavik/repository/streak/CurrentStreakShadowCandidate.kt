/*
 * Carries one shadow streak value and its calculation metadata for comparison against a local
 * result.
 */
package com.tortelix.bridavik.repository.streak

/**
 * When omitted, initialStartedAtMs falls back to startedAtMs, so both start fields hold the same
 * value.
 */
data class CurrentStreakShadowCandidate(
    val metric: String,
    val startedAtMs: Long,
    val calculatedAtMs: Long,
    val elapsedDays: Long,
    val algorithmVersion: String,
    val factHighWatermark: Long,
    val factCompleteness: String,
    val authorityState: String,
    val initialStartedAtMs: Long = startedAtMs,
    val sourceType: String = "complete_history",
)
