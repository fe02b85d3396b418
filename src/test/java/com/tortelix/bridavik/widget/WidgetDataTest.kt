package com.tortelix.bridavik.widget

import android.app.Application
import com.tortelix.bridavik.widget.data.CustomCountdownDataStore
import com.tortelix.bridavik.widget.data.CustomCountdownItem
import com.tortelix.bridavik.widget.data.WidgetCountdownCalculator
import com.tortelix.bridavik.widget.data.WidgetSettingsDataStore
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetDataTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun customCountdownBoundToAWidgetShowsTheDaysLeft() = runBlocking {
        val items = CustomCountdownDataStore(context)
        val settings = WidgetSettingsDataStore(context)
        val today = LocalDate.of(2026, 3, 10)

        val item = items.addItem("  戒色挑战 ", 30, today.minusDays(10).toEpochDay())
        settings.setBinding(7, item.id)

        val bound = items.getItem(settings.getBinding(7)!!)!!
        assertEquals("戒色挑战", bound.label)
        assertEquals(20, WidgetCountdownCalculator.customDaysLeft(bound, today))
        assertNull(settings.getBinding(8))
    }

    @Test
    fun dayCountsClampAndFollowCalendarDates() {
        val zone = ZoneId.of("Asia/Shanghai")
        val today = LocalDate.of(2026, 3, 10)
        val longOver = CustomCountdownItem("a", "a", 30, today.toEpochDay() - 40, 0L)
        val notStarted = CustomCountdownItem("b", "b", 30, today.toEpochDay() + 5, 0L)
        assertEquals(0, WidgetCountdownCalculator.customDaysLeft(longOver, today))
        assertEquals(30, WidgetCountdownCalculator.customDaysLeft(notStarted, today))

        fun millis(text: String) = LocalDateTime.parse(text).atZone(zone).toInstant().toEpochMilli()
        assertEquals(1, WidgetCountdownCalculator.streakDays(millis("2026-03-09T23:59"), millis("2026-03-10T00:01"), zone))
        assertEquals(0, WidgetCountdownCalculator.streakDays(millis("2026-03-10T00:01"), millis("2026-03-10T23:59"), zone))
        assertEquals(0, WidgetCountdownCalculator.streakDays(0L, millis("2026-03-10T00:01"), zone))
    }
}
