/*
 * Drives the widget management screens through StartedApp and OnScreen. The first test adds a
 * countdown through the form. The other two seed the widget repository through the Hilt entry
 * point, binding app widget id 9 to a custom item before launch. They then change that item on
 * screen and render the widget with shown, which composes the Glance widget into RemoteViews,
 * inflates them and reads back their texts.
 */
package com.tortelix.bridavik.ui.features.profile.screens.widgets

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import android.widget.FrameLayout
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.compose
import com.tortelix.bridavik.widget.custom.CustomCountdownGlanceWidget
import com.tortelix.bridavik.widget.data.WidgetEntryPoint
import dagger.hilt.EntryPoints
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Home-screen widgets (routes profile_widget_management, profile_widget_custom_edit?itemId): a custom countdown needs a name and target days, then shows in the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class WidgetManagementTest {
    /**
     * Closes the started app after each test so the next test launches fresh.
     */
    @After
    fun close() = StartedApp.close()

    @Test
    fun aCustomCountdownNeedsANameAndDaysThenShowsInTheList() {
        StartedApp.launch("profile_widget_management")
        OnScreen.tap("新增")
        // A new countdown opens the edit route with its itemId placeholder unfilled.
        assertEquals("profile_widget_custom_edit?itemId={itemId}", OnScreen.route)

        // Saving the empty form shows the name error and saves nothing.
        OnScreen.tap("保存")
        OnScreen.assertShows("请填写名称")
        // Field 0 is the name and field 1 the target in days.
        OnScreen.type(0, "考研")
        OnScreen.type(1, "30")
        OnScreen.tap("保存")

        assertEquals("profile_widget_management", OnScreen.route)
        OnScreen.assertShows("考研")
        OnScreen.assertShows("目标 30 天")
    }

    /** A countdown edited on the page (编辑 opens it filled in) keeps its widget, which then counts to the new target. */
    @Test
    fun anEditedCountdownsWidgetCountsToTheNewTarget() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = EntryPoints.get(app, WidgetEntryPoint::class.java).widgetConfigRepository()
        // The item starts 3 days ago with a 30-day target and is bound to widget 9 before the
        // screen opens.
        runBlocking { widgets.bindAppWidget(9, widgets.addCustomItem("考研", 30, LocalDate.now().toEpochDay() - 3).id) }
        StartedApp.launch("profile_widget_management")

        OnScreen.tap("编辑")
        // The form opens filled in with the current target.
        OnScreen.assertShows("30")
        OnScreen.type(1, "60")
        OnScreen.tap("保存")

        assertEquals("profile_widget_management", OnScreen.route)
        // Still exactly one item and one target line, now 60, so the edit replaced the item rather
        // than adding one.
        assertEquals(listOf("考研", "目标 60 天"), OnScreen.texts.filter { it == "考研" || it.startsWith("目标") })
        // A new target of 60 less the 3 days already passed leaves 57 days on widget 9.
        assertEquals(listOf("考研", "57", " 天"), shown(9))
    }

    /** A countdown deleted while a widget shows it: the widget then asks to be configured, as the delete dialog says. */
    @Test
    fun aDeletedCountdownsWidgetAsksToBeConfiguredAsTheDialogSays() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = EntryPoints.get(app, WidgetEntryPoint::class.java).widgetConfigRepository()
        // This item starts today; only its deletion matters here.
        runBlocking { widgets.bindAppWidget(9, widgets.addCustomItem("考研", 30, LocalDate.now().toEpochDay()).id) }
        StartedApp.launch("profile_widget_management")

        // The first tap opens the confirmation dialog; the second tap below is the dialog's own
        // delete button.
        OnScreen.tap("删除")
        OnScreen.assertShows("确定删除“考研”？已添加到桌面的小组件会显示“请在 App 内完成配置”。")
        OnScreen.tap("删除")
        // The delete finishes asynchronously, so this waits until widget 9 has no config id.
        OnScreen.await { runBlocking { widgets.getConfigIdFor(9) } == null }
        // With no config, the widget shows its generic title and the prompt to configure it in the
        // app.
        assertEquals(listOf("自定义倒计时", "请在 App 内完成配置"), shown(9))
    }

    /** The texts the custom countdown widget [id] draws. */
    @OptIn(ExperimentalGlanceApi::class)
    private fun shown(id: Int): List<String> {
        val app = RuntimeEnvironment.getApplication()
        // Composes at a fixed 250 by 110 dp; the 30-second timeout makes a stuck composition fail
        // instead of hang.
        val views = runBlocking { withTimeout(30_000) { CustomCountdownGlanceWidget().compose(app, AppWidgetId(id), size = DpSize(250.dp, 110.dp)) } }
        // Applying the RemoteViews into a FrameLayout inflates real views, whose texts are then
        // collected in order.
        return StartedApp.viewTexts(views.apply(app, FrameLayout(app)))
    }
}
