/*
 * Splits time elapsed since a streak start into whole days, hours, minutes and seconds, or whole
 * days alone, against a given or system clock.
 */
package com.tortelix.bridavik.ui.viewmodels.home

/**
 * 首页连胜时间摘要计算。
 *
 * day/hour/minute/second 均由毫秒余数直接归一。
 */
object HomeStreakSummaryCalculator {
    private const val MILLIS_PER_SECOND = 1_000L
    private const val MILLIS_PER_MINUTE = 60_000L
    private const val MILLIS_PER_HOUR = 3_600_000L
    private const val MILLIS_PER_DAY = 86_400_000L

    /** 即时重算连胜时间；nowMs 默认使用系统时间。 */
    fun calculateDuration(
        startMs: Long,
        nowMs: Long = System.currentTimeMillis(),
    ): StreakDuration {
        // A start at or below zero yields all zeros.
        if (startMs <= 0L) return StreakDuration.ZERO
        // A clock behind the start clamps to zero elapsed.
        val elapsedMs = (nowMs - startMs).coerceAtLeast(0L)
        val days = elapsedMs / MILLIS_PER_DAY
        // Example: 90,061,000 ms is 1 day, and the 3,661,000 ms remainder gives 1 hour, 1 minute,
        // 1 second.
        val hours = ((elapsedMs % MILLIS_PER_DAY) / MILLIS_PER_HOUR).toInt()
        val minutes = ((elapsedMs % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE).toInt()
        val seconds = ((elapsedMs % MILLIS_PER_MINUTE) / MILLIS_PER_SECOND).toInt()
        return StreakDuration(
            days,
            hours,
            minutes,
            seconds,
        )
    }

    fun calculateElapsedDays(
        startMs: Long,
        nowMs: Long = System.currentTimeMillis(),
    ): Int {
        if (startMs <= 0L) return 0
        return ((nowMs - startMs).coerceAtLeast(0L) / MILLIS_PER_DAY).toInt()
    }
}
