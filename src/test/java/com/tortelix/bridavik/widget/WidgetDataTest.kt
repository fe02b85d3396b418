/*
 * Tests the day arithmetic of WidgetCountdownCalculator on fixed dates in Asia/Shanghai, so the
 * results depend neither on the machine's zone nor on the current day.
 */
package com.tortelix.bridavik.widget

import android.app.Application
import com.tortelix.bridavik.widget.data.CustomCountdownItem
import com.tortelix.bridavik.widget.data.WidgetCountdownCalculator
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetDataTest {
    @Test
    fun dayCountsClampAndFollowCalendarDates() {
        val zone = ZoneId.of("Asia/Shanghai")
        val today = LocalDate.of(2026, 3, 10)
        // A 30-day countdown that started 40 days ago would be at −10 and is clamped to 0.
        val longOver = CustomCountdownItem("a", "a", 30, today.toEpochDay() - 40, 0L)
        // Starting 5 days from now, none of it has elapsed, so all 30 days are left rather than
        // 35.
        val notStarted = CustomCountdownItem("b", "b", 30, today.toEpochDay() + 5, 0L)
        assertEquals(0, WidgetCountdownCalculator.customDaysLeft(longOver, today))
        assertEquals(30, WidgetCountdownCalculator.customDaysLeft(notStarted, today))

        fun millis(text: String) = LocalDateTime.parse(text).atZone(zone).toInstant().toEpochMilli()
        // Two minutes apart across midnight count as one day: streak days follow calendar dates,
        // not 24-hour spans.
        assertEquals(1, WidgetCountdownCalculator.streakDays(millis("2026-03-09T23:59"), millis("2026-03-10T00:01"), zone))
        // Nearly 24 hours within one date count zero.
        assertEquals(0, WidgetCountdownCalculator.streakDays(millis("2026-03-10T00:01"), millis("2026-03-10T23:59"), zone))
        // A start of 0L gives 0, not the days since 1970.
        assertEquals(0, WidgetCountdownCalculator.streakDays(0L, millis("2026-03-10T00:01"), zone))
    }
}
