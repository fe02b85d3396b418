/*
 * Holds a computed streak start and elapsed time, with the input's fact metadata.
 */
package com.tortelix.bridavik.domain.streak

data class CurrentAbstinenceStreakResult(
    val startedAtMs: Long,
    val elapsedMs: Long,
    val elapsedDays: Long,
    val algorithmVersion: String,
    val factHighWatermark: Long,
    val factCompleteness: String,
)
