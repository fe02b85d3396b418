package com.tortelix.bridavik.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.widget.FrameLayout
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.compose
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import com.tortelix.bridavik.AppWork
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.widget.streak.StreakGlanceWidget
import com.tortelix.bridavik.widget.life.LifeCountdownGlanceWidget
import com.tortelix.bridavik.widget.data.WidgetEntryPoint
import com.tortelix.bridavik.network.repository.AuthRepository
import dagger.hilt.EntryPoints
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import com.tortelix.bridavik.widget.streak.StreakWidgetReceiver
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The widgets' daily refresh: with a streak widget on the home screen, the started app
 * schedules the daily refresh, and the refresh, run as scheduled, starts the widget's Glance
 * session (work of its own), which renders it anew. What it renders, the days of the signed-in
 * user's streak, is checked through Glance's one-off composition of the widget (its provideGlance
 * and content, translated to RemoteViews as the session translates them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class WidgetDailyRefreshTest {
    private val app = RuntimeEnvironment.getApplication()

    private val server = TestServer(mapOf("/api/v1/auth/validate" to "null"))

    @After
    fun close() = server.close()

    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun theDailyRefreshStartsTheWidgetsSession() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val streak = AppWidgetProviderInfo().apply { provider = ComponentName(app, StreakWidgetReceiver::class.java) }
        widgets.addInstalledProvider(streak)
        widgets.bindAppWidgetId(7, streak.provider)

        // The user's streak clock started 12 days ago.
        server.signIn()
        runBlocking { BridavikDatabase.getDatabase(app).userDataDao().upsertForAccount(UserData(userId = "42", quittrDate = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(12))) }

        StartedApp.launch("")
        assertEquals(ListenableWorker.Result.success(), AppWork.runUnique(app, "widget_refresh_daily"))
        val session = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("appWidget-7").get() }
        OnScreen.await { session().isNotEmpty() } // enqueued on WorkManager's thread
        assertEquals(1, session().size)

        val views = runBlocking { withTimeout(30_000) { StreakGlanceWidget().compose(app, AppWidgetId(7), size = DpSize(250.dp, 110.dp)) } }
        assertEquals(listOf("当前持戒", "12", " 天"), StartedApp.viewTexts(views.apply(app, FrameLayout(app))))
    }

    /** The life countdown widget counts the days left from the birthday of the profile the app stores. */
    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun theLifeCountdownWidgetCountsTheDaysLeftFromTheBirthday() {
        server.signIn()
        StartedApp.launch("")
        val profile = AuthRepository.UserProfile(42, "阿明", null, null, "1990-01-01", null, null, null, healthValue = null,
            pornFreeUninterrupted = null, pornFreeTotal = null, masturbationFreeUninterrupted = null, masturbationFreeTotal = null,
            phoneBound = null, createdAt = null, updatedAt = null)
        runBlocking { EntryPoints.get(app, WidgetEntryPoint::class.java).userProfileDataStore().saveUserProfile(profile) }

        val views = runBlocking { withTimeout(30_000) { LifeCountdownGlanceWidget().compose(app, AppWidgetId(8), size = DpSize(250.dp, 110.dp)) } }

        val days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(1990, 1, 1).plusDays(30_000))
        val shown = StartedApp.viewTexts(views.apply(app, FrameLayout(app)))
        assertTrue(shown.toString(), "你的人生还剩" in shown && "$days" in shown)
    }
}
