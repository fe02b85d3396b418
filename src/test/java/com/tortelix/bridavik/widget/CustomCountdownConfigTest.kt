/*
 * Runs the custom-countdown configuration activity for widget id 9 under Robolectric with the full
 * Hilt application, and checks it through the Compose tree, the activity's result, the widget
 * config repository and a one-off Glance rendering of the widget. The countdown item is added
 * through the repository before the activity starts, so the page can list it. The activity is set
 * up twice for the same widget id: first to pick the item, then to follow the open-app button.
 */
package com.tortelix.bridavik.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.compose
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.MainActivity
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.widget.custom.CustomCountdownConfigActivity
import com.tortelix.bridavik.widget.custom.CustomCountdownGlanceWidget
import com.tortelix.bridavik.widget.data.WidgetEntryPoint
import dagger.hilt.EntryPoints
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The configuration page the launcher opens for a custom-countdown widget being placed
 * (CustomCountdownConfigActivity): picking a countdown binds it to that widget, whose card then
 * counts its days down; its "打开 App" opens the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class CustomCountdownConfigTest {
    /**
     * Launches no activity of its own; it finds the Compose content of the activities Robolectric
     * builds below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val server = TestServer(mapOf())

    @After
    fun close() = server.close()

    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun thePickedCountdownIsBoundToTheWidgetAndOpenAppOpensTheApp() {
        val widgets = EntryPoints.get(app, WidgetEntryPoint::class.java).widgetConfigRepository()
        // A 30-day countdown that started ten days ago, its title padded with spaces: the page
        // shows 30 − 10 = 20 days left and the title trimmed.
        val item = runBlocking { widgets.addCustomItem("  考研 ", 30, LocalDate.now().toEpochDay() - 10) }
        // Builds and sets up a new activity on each call, with widget id 9 in the extra the
        // launcher passes.
        val configure = { Robolectric.buildActivity(CustomCountdownConfigActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9)).setup() }

        val picking = configure()
        compose.onNodeWithText("剩余 20 天").assertExists()
        compose.onNodeWithText("考研").performClick()
        // The binding is stored off the main thread, so wait for the activity to finish before
        // reading its result code.
        awaitMain { picking.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picking.get()).resultCode)
        assertEquals(item.id, runBlocking { widgets.getConfigIdFor(9) })
        // Composes the widget once at 250×110 dp outside any session, giving RemoteViews; the
        // 30-second timeout stops a composition that never ends.
        val views = runBlocking { withTimeout(30_000) { CustomCountdownGlanceWidget().compose(app, AppWidgetId(9), size = DpSize(250.dp, 110.dp)) } }
        // Applies the views to a FrameLayout and reads their texts in order: the trimmed title,
        // the 20 days left and the unit.
        assertEquals(listOf("考研", "20", " 天"), StartedApp.viewTexts(views.apply(app, FrameLayout(app))))
        // Tears down the first activity before the second is set up.
        picking.pause().stop().destroy()

        val opening = configure()
        compose.onNodeWithText("打开 App").performClick()
        // The open-app button's intent, recorded by the activity's shadow, must name MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(opening.get()).nextStartedActivity?.component?.className)
        opening.pause().stop().destroy()
    }

    /** Runs the main looper until [condition] holds, a minute of real time at most: the binding is stored off the main thread. */
    private fun awaitMain(condition: () -> Boolean) {
        // Deadline one minute ahead, in nanoseconds.
        val end = System.nanoTime() + 60_000_000_000L
        while (!condition() && System.nanoTime() < end) {
            // Advancing the paused main looper by 100 ms runs its posted work; the short sleep
            // gives the background threads time to move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
