package com.tortelix.bridavik.repository.dopamine

/**
 * 无成瘾指标快照。
 */
data class AbstinenceMetricSnapshot(
    val startTimeMs: Long,
    val duration: AbstinenceDuration,
    val totalCleanDays: Int,
    val bestStreakDays: Int,
    val hasActiveChallenge: Boolean = false,
    val isDateOnly: Boolean = false,
)
