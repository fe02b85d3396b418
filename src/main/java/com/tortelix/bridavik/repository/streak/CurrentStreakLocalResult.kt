package com.tortelix.bridavik.repository.streak

/**
 * 本地 current streak 结果。
 */
data class CurrentStreakLocalResult(
    val startedAtMs: Long,
    val elapsedDays: Long,
)
