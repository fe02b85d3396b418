/*
 * Turns stored start points into whole-day counts for the widgets: days left on a custom countdown
 * and days elapsed in a streak.
 */
package com.tortelix.bridavik.widget.data

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

object WidgetCountdownCalculator {
    fun customDaysLeft(item: CustomCountdownItem, today: LocalDate = LocalDate.now()): Int {
        val todayEpochDay = today.toEpochDay()
        val elapsedDays = (todayEpochDay - item.startDateEpochDay).coerceAtLeast(0)
        // Example: with targetDays 30 and a start 12 days ago the result is 18; a future start
        // counts as 0 elapsed, and the result never drops below 0.
        return (item.targetDays - elapsedDays).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
    }

    fun streakDays(
        startMillis: Long,
        nowMillis: Long = System.currentTimeMillis(),
        zone: ZoneId = ZoneId.systemDefault(),
    ): Int {
        // A start of zero or less is taken to mean no streak.
        if (startMillis <= 0L) return 0
        val startDate = Instant.ofEpochMilli(startMillis).atZone(zone).toLocalDate()
        val todayDate = Instant.ofEpochMilli(nowMillis).atZone(zone).toLocalDate()
        return ChronoUnit.DAYS.between(startDate, todayDate).coerceAtLeast(0).toInt()
    }
}
