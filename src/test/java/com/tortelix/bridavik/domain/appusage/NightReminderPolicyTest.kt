/*
 * Checks NightReminderPolicy's pure functions. They decide whether an hour falls in a
 * start-inclusive, end-exclusive window that may wrap past midnight, how much of the usage
 * threshold is left, and which night a timestamp belongs to. Night keys are computed in a fixed
 * UTC zone, so results do not depend on the machine's time zone.
 */
package com.tortelix.bridavik.domain.appusage

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Proactive protection: when the night-use reminder watches an app and when it fires. */
class NightReminderPolicyTest {
    private val utc = TimeZone.getTimeZone("UTC")
    private val hour = 3_600_000L

    @Test
    fun watchedAppAtNightGetsTheRestOfItsThresholdAsDelay() {
        // As AppBlockMonitor calls it: enabled, app selected, inside the window, then the delay.
        val state = NightReminderState(
            settings = NightReminderSettings(isEnabled = true, startHour = 23, endHour = 6, thresholdMinute = 5),
            targets = listOf(NightReminderTarget("com.video", "Video"), NightReminderTarget("com.video", "Video 2")),
        )
        // Two targets with the same package collapse into one selected name.
        assertEquals(setOf("com.video"), state.selectedPackageNames)
        assertTrue(NightReminderPolicy.isInMonitoringWindow(state.settings, 1))
        // A 5-minute threshold is 300 000 ms, so after 120 000 ms used, 180 000 ms remain. At 400
        // 000 ms the result clamps to 0 instead of going negative.
        assertEquals(180_000L, NightReminderPolicy.remainingThresholdMillis(state.settings, 120_000L))
        assertEquals(0L, NightReminderPolicy.remainingThresholdMillis(state.settings, 400_000L))
    }

    @Test
    fun windowWrapsPastMidnightAndEqualHoursWatchNothing() {
        val wrap = NightReminderSettings(startHour = 23, endHour = 6)
        // In a 23-to-6 window, hours 23, 0 and 5 are inside, while 6 (the end) and 22 are outside.
        assertTrue(NightReminderPolicy.isInMonitoringWindow(wrap, 23))
        assertTrue(NightReminderPolicy.isInMonitoringWindow(wrap, 0))
        assertTrue(NightReminderPolicy.isInMonitoringWindow(wrap, 5))
        assertFalse(NightReminderPolicy.isInMonitoringWindow(wrap, 6))
        assertFalse(NightReminderPolicy.isInMonitoringWindow(wrap, 22))

        val sameDay = NightReminderSettings(startHour = 1, endHour = 4)
        assertTrue(NightReminderPolicy.isInMonitoringWindow(sameDay, 1))
        // The end hour is excluded even when the window does not wrap.
        assertFalse(NightReminderPolicy.isInMonitoringWindow(sameDay, 4))

        // Equal start and end hours give an empty window, so no hour of the day matches.
        val empty = NightReminderSettings(startHour = 2, endHour = 2)
        (0..23).forEach { assertFalse(NightReminderPolicy.isInMonitoringWindow(empty, it)) }
    }

    @Test
    fun hoursAfterMidnightCountTowardsThePreviousNight() {
        val wrap = NightReminderSettings(startHour = 23, endHour = 6)
        val fifthMidnight = 1_704_412_800_000L // 2024-01-05T00:00Z
        // At 02:00 the time is inside a wrapping window before its end, so the key is the previous
        // day. At 23:00 it stays on the same day.
        assertEquals("2024-01-04", NightReminderPolicy.nightKey(wrap, fifthMidnight + 2 * hour, utc))
        assertEquals("2024-01-05", NightReminderPolicy.nightKey(wrap, fifthMidnight + 23 * hour, utc))
        // A window that does not wrap keeps the calendar day.
        val sameDay = NightReminderSettings(startHour = 1, endHour = 4)
        assertEquals("2024-01-05", NightReminderPolicy.nightKey(sameDay, fifthMidnight + 2 * hour, utc))
    }

    @Test(expected = IllegalArgumentException::class)
    fun hourOutsideTheDayIsRejected() {
        // Hours must be 0..23, so 24 throws IllegalArgumentException.
        NightReminderPolicy.isInMonitoringWindow(NightReminderSettings(), 24)
    }
}
