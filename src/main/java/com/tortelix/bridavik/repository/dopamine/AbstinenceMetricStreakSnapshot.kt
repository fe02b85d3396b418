package com.tortelix.bridavik.repository.dopamine

/**
 * 无成瘾连续计时快照。
 */
data class AbstinenceMetricStreakSnapshot(
    val startTimeMs: Long,
    val duration: AbstinenceDuration,
    val isDateOnly: Boolean = false,
)
