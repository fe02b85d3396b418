package com.tortelix.bridavik.domain.streak

/**
 * Input for calculating the current continuous abstinence streak.
 */
data class CurrentAbstinenceStreakInput(
    val initialStartedAtMs: Long,
    val calculatedAtMs: Long,
    val factHighWatermark: Long,
    val factCompleteness: String,
    val facts: List<CurrentAbstinenceFact>,
)
