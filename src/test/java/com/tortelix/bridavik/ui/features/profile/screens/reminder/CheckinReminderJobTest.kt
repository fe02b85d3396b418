package com.tortelix.bridavik.ui.features.profile.screens.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.MainActivity
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.notifications.CheckinReminderNotification
import com.tortelix.bridavik.utils.notifications.CheckinReminderReceiver
import com.tortelix.bridavik.utils.notifications.CheckinReminderScheduler
import com.tortelix.bridavik.utils.preferences.NotificationPreferences
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The user sets a daily check-in reminder; the alarm it schedules posts the reminder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
// The alarm test first: NotificationPreferences keeps the first application context it is given.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class CheckinReminderJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val server = TestServer(mapOf())

    @After
    fun close() = server.close()

    @Test
    fun settingATimeSchedulesTheAlarmThatPostsTheReminder() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        StartedApp.launch("profile_checkin_reminder")

        // The switch beside 打卡提醒, then 21 on the hour wheel.
        OnScreen.toggle()
        OnScreen.tap("提醒时间")
        OnScreen.tap("21")
        OnScreen.tap("确定")

        OnScreen.assertShows("21:00")
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val at = { alarms.peekNextScheduledAlarm()?.let { Instant.ofEpochMilli(it.triggerAtTime).atZone(ZoneId.systemDefault()).toLocalTime() } }
        OnScreen.await { at() == LocalTime.of(21, 0) } // scheduled off the main thread
        assertEquals(LocalTime.of(21, 0), at())
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(CheckinReminderScheduler.ACTION_FIRE, shadowOf(alarm.operation).savedIntent.action)

        // A signed-in user who has not checked in today: the alarm of this minute posts the reminder.
        // The app drops an alarm whose day has passed (it reads the system clock in the default
        // zone), so this half runs in the zone where it is now about noon: no midnight in between.
        server.signIn()
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        try {
            val now = ZonedDateTime.now().truncatedTo(ChronoUnit.MINUTES)
            NotificationPreferences.getInstance(app).setCheckinReminderTime(now.hour, now.minute)
            app.sendBroadcast(
                Intent(CheckinReminderScheduler.ACTION_FIRE).setComponent(ComponentName(app, CheckinReminderReceiver::class.java))
                    .putExtra(CheckinReminderScheduler.EXTRA_SCHEDULED_AT, now.toInstant().toEpochMilli()),
            )
            val end = System.nanoTime() + 60_000_000_000L // the receiver's work runs off the main thread, slowly on a busy machine
            while (notifications.allNotifications.none { it.channelId == CheckinReminderNotification.CHANNEL_ID } && System.nanoTime() < end) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        } finally {
            TimeZone.setDefault(zone)
        }
        // The daily greeting the start schedules may be posted beside it.
        val posted = notifications.allNotifications.single { it.channelId == CheckinReminderNotification.CHANNEL_ID }
        assertEquals(CheckinReminderNotification.ACTION_NAVIGATE, shadowOf(posted.contentIntent).savedIntent.action)
    }

    /** A tap on the reminder opens the check-in once; the app opened again from the launcher starts at home. */
    @Test
    fun theReminderTapOpensTheCheckinOnceAndNotAgainOnTheNextLaunch() {
        server.signIn()
        val tap = Intent(app, MainActivity::class.java).setAction(CheckinReminderNotification.ACTION_NAVIGATE)
        val tapped = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        assertEquals("activity_dopamine_checkin?mode={mode}", OnScreen.awaitRoute("activity_dopamine_checkin?mode={mode}"))
        tapped.pause().stop().destroy()

        assertEquals("home", StartedApp.launch("").route)
    }
}
