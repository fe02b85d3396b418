package com.tortelix.bridavik.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import com.tortelix.bridavik.AppWork
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.widget.streak.StreakWidgetReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 37, the widgets' daily refresh: with a streak widget on the home screen, the started app
 * schedules the daily refresh, and the refresh, run as scheduled, starts the widget's Glance
 * session (work of its own), which renders it anew. The rendering itself is not checked: it needs
 * Glance's layouts for API 31 and up, which the build's aapt leaves out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class WidgetDailyRefreshTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = StartedApp.close()

    @Test
    fun theDailyRefreshStartsTheWidgetsSession() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val streak = AppWidgetProviderInfo().apply { provider = ComponentName(app, StreakWidgetReceiver::class.java) }
        widgets.addInstalledProvider(streak)
        widgets.bindAppWidgetId(7, streak.provider)

        StartedApp.launch("")
        assertEquals(ListenableWorker.Result.success(), AppWork.runUnique(app, "widget_refresh_daily"))
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("appWidget-7").get().size)
    }
}
