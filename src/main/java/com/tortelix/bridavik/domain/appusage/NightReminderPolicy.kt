/*
 * Stateless hour and date arithmetic for the night reminder: whether an hour is inside the
 * configured window, how much usage time remains before the threshold, which night a moment
 * belongs to, and display strings. Callers pass a NightReminderSettings to every call, and nothing
 * is stored between calls.
 */
package com.tortelix.bridavik.domain.appusage

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object NightReminderPolicy {
    fun currentHour(nowMillis: Long = System.currentTimeMillis()): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = nowMillis
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    fun isInMonitoringWindow(
        settings: NightReminderSettings,
        hourOfDay: Int
    ): Boolean {
        require(hourOfDay in 0..23) { "hourOfDay must be 0..23" }
        // Equal start and end hours give an empty window, not a whole day.
        if (settings.startHour == settings.endHour) {
            return false
        }
        // The end hour is exclusive. With 22 to 2, hours 23 and 1 are inside and 2 is not; with 9
        // to 17, hour 17 is outside.
        return if (settings.startHour < settings.endHour) {
            hourOfDay in settings.startHour until settings.endHour
        } else {
            hourOfDay >= settings.startHour || hourOfDay < settings.endHour
        }
    }

    /**
     * The result never goes below zero. With a 1-minute threshold, 90,000 ms of use gives 0 and
     * 20,000 ms gives 40,000.
     */
    fun remainingThresholdMillis(
        settings: NightReminderSettings,
        usageDurationMs: Long
    ): Long =
        (settings.thresholdMinute * 60_000L - usageDurationMs).coerceAtLeast(0L)

    fun nightKey(
        settings: NightReminderSettings,
        nowMillis: Long = System.currentTimeMillis(),
        timeZone: TimeZone = TimeZone.getDefault()
    ): String {
        val calendar = Calendar.getInstance(timeZone).apply {
            timeInMillis = nowMillis
        }
        // Hours after midnight in a window that wraps around belong to the previous night
        val crossesMidnight = settings.startHour > settings.endHour
        val beforeEndHour = calendar.get(Calendar.HOUR_OF_DAY) < settings.endHour
        // With 23 to 6, 02:00 on the 15th gets the key of the 14th, so one night keeps one key
        // across midnight.
        if (crossesMidnight && beforeEndHour) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }

        return SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            this.timeZone = timeZone
        }.format(Date(calendar.timeInMillis))
    }

    fun monitoringWindowText(settings: NightReminderSettings): String =
        "${hourText(settings.startHour)}-${hourText(settings.endHour)}"

    fun thresholdText(settings: NightReminderSettings): String =
        "使用超过 ${settings.thresholdMinute} 分钟后提醒你回到净心"

    fun hourText(hour: Int): String {
        require(hour in 0..23) { "hour must be 0..23" }
        return "%02d:00".format(hour)
    }
}
