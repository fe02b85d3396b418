package com.tortelix.bridavik.ui.features.profile.screens.reminder

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.notifications.CheckinReminderDelivery
import com.tortelix.bridavik.utils.notifications.CheckinReminderNotification
import com.tortelix.bridavik.utils.preferences.NotificationPreferences
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The reminder is for a day not checked in, so a day checked in on the check-in screen gets none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class CheckinReminderAfterCheckinJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = TestServer.standIn()

    @After
    fun close() {
        StartedApp.close()
        server.close()
    }

    @Test
    fun aDayCheckedInOnTheScreenGetsNoReminder() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val zone = TimeZone.getDefault()
        // In the zone where it is now about noon: no midnight between the check-in and the reminder.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
        try {
            StartedApp.launch("activity_dopamine_checkin")
            OnScreen.tap("今天生活有目标")
            OnScreen.tap("保存今日记录")
            OnScreen.await { OnScreen.route?.startsWith("activity_dopamine_check_complete") == true }

            val now = ZonedDateTime.now().truncatedTo(ChronoUnit.MINUTES)
            val preferences = NotificationPreferences.getInstance(app)
            preferences.setCheckinReminderEnabled(true)
            preferences.setCheckinReminderTime(now.hour, now.minute)
            // What CheckinReminderReceiver runs for the reminder alarm of this minute.
            assertFalse(StartedApp.offMain { CheckinReminderDelivery(app).deliver(now.toInstant().toEpochMilli()) })
        } finally {
            TimeZone.setDefault(zone)
        }
        // The daily greeting the start schedules may be posted; no reminder is.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(emptyList<Any>(), posted.filter { it.channelId == CheckinReminderNotification.CHANNEL_ID })
    }
}
