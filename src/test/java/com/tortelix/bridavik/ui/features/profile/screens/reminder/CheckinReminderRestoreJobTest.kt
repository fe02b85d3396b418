package com.tortelix.bridavik.ui.features.profile.screens.reminder

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.notifications.CheckinReminderScheduler
import java.time.Duration
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/**
 * The reminder the user set is armed again by the receiver the manifest registers, as Android sends its
 * broadcasts after a reboot, an app update, a clock or time-zone change and the exact-alarm grant; once turned off,
 * none of them arms it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class CheckinReminderRestoreJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = TestServer(mapOf())
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    @After
    fun close() = server.close()

    private fun toggle() {
        StartedApp.launch("profile_checkin_reminder")
        OnScreen.toggle()
    }

    /** The alarms Android keeps are gone (a reboot drops them), then it sends [action] as it does. */
    private fun broadcast(action: String): List<ShadowAlarmManager.ScheduledAlarm> {
        alarms.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }
        app.sendBroadcast(Intent(action))
        StartedApp.settle()
        return alarms.scheduledAlarms
    }

    /** The reminder alarm armed after [action]: its time, less now, in the zone then in force. */
    private fun armedIn(action: String): Duration {
        val alarm = broadcast(action).single()
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(CheckinReminderScheduler.ACTION_FIRE, intent.action)
        assertEquals(alarm.triggerAtTime, intent.getLongExtra(CheckinReminderScheduler.EXTRA_SCHEDULED_AT, 0))
        val at = Instant.ofEpochMilli(alarm.triggerAtTime).atZone(TimeZone.getDefault().toZoneId())
        assertEquals(LocalTime.of(21, 0), at.toLocalTime())
        return Duration.between(ZonedDateTime.now(), at)
    }

    /** A zone in which it is now [hour]:30. */
    private fun zoneAt(hour: Int): TimeZone {
        val utc = ZonedDateTime.now(ZoneOffset.UTC)
        val minutes = Math.floorMod(hour * 60 + 30 - utc.hour * 60 - utc.minute + 12 * 60, 24 * 60) - 12 * 60
        return TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60))
    }

    @Test
    fun theSystemsBroadcastsArmTheReminderAgainUntilItIsTurnedOff() {
        server.signIn()
        toggle()
        OnScreen.tap("提醒时间")
        OnScreen.tap("21")
        OnScreen.tap("确定")

        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED, Intent.ACTION_TIME_CHANGED)) {
            assertTrue(action, armedIn(action) <= Duration.ofDays(1))
        }
        // The alarm's own firing: Android drops the one-shot alarm and hands its intent to the receiver, which arms the next.
        val fired = shadowOf(alarms.scheduledAlarms.single().operation).savedIntent
        alarms.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }
        app.sendBroadcast(fired)
        StartedApp.settle()
        assertEquals(alarms.scheduledAlarms.toString(), 1, alarms.scheduledAlarms.size)
        val zone = TimeZone.getDefault()
        try {
            // Moved to where it is 20:30, the reminder comes today; to where it is 21:30, tomorrow.
            TimeZone.setDefault(zoneAt(20))
            assertTrue(armedIn(Intent.ACTION_TIMEZONE_CHANGED) <= Duration.ofMinutes(31))
            TimeZone.setDefault(zoneAt(21))
            assertTrue(armedIn(Intent.ACTION_TIMEZONE_CHANGED) >= Duration.ofHours(23))
        } finally {
            TimeZone.setDefault(zone)
        }
        // Once the user allows exact alarms, the reminder is armed exactly.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        armedIn(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarms.scheduledAlarms.single().windowLengthMs)

        toggle()
        assertEquals(emptyList<Any>(), broadcast(Intent.ACTION_BOOT_COMPLETED) + broadcast(Intent.ACTION_TIMEZONE_CHANGED))
    }
}
