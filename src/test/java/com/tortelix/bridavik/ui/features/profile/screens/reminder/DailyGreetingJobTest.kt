package com.tortelix.bridavik.ui.features.profile.screens.reminder

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import com.tortelix.bridavik.AppWork
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The daily greeting: the start schedules it as periodic work, which WorkManager runs at once; at 09:00 with
 * notifications allowed it posts 每日问候, and a second run the same day posts nothing. (A class of its own: the app's
 * NotificationPreferences, which holds the greeting's date, outlives a test in the JVM.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class DailyGreetingJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = TestServer(mapOf())

    @After
    fun close() = server.close()

    @Test
    fun theStartSchedulesTheGreetingPostedOnceADay() {
        val manager = app.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager).apply { setNotificationsEnabled(true) }
        val works = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily_notification").get() }
        val zone = TimeZone.getDefault()
        // The worker reads the clock in the default zone: in this one (UTC-14 to UTC+9, whatever the machine's zone) it is now 09:xx.
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((9 - now.hour) * 3600)))
        try {
            StartedApp.launch("")
            OnScreen.await { works().isNotEmpty() && notifications.allNotifications.isNotEmpty() } // enqueued and run on WorkManager's threads
            assertNotNull(works().single().periodicityInfo)
            assertEquals("每日问候", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))

            // Dismissed, it does not come again the same day.
            manager.cancelAll()
            assertEquals(ListenableWorker.Result.success(), AppWork.runUnique(app, "daily_notification"))
            assertEquals(emptyList<Notification>(), notifications.allNotifications)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
