package com.tortelix.bridavik.ui.features.profile.screens.widgets

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 37, home-screen widgets (routes profile_widget_management, profile_widget_custom_edit?itemId): a custom countdown needs a name and target days, then shows in the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class WidgetManagementTest {
    @After
    fun close() = StartedApp.close()

    @Test
    fun aCustomCountdownNeedsANameAndDaysThenShowsInTheList() {
        StartedApp.launch("profile_widget_management")
        OnScreen.tap("新增")
        assertEquals("profile_widget_custom_edit?itemId={itemId}", OnScreen.route)

        OnScreen.tap("保存")
        OnScreen.assertShows("请填写名称")
        OnScreen.type(0, "考研")
        OnScreen.type(1, "30")
        OnScreen.tap("保存")

        assertEquals("profile_widget_management", OnScreen.route)
        OnScreen.assertShows("考研")
        OnScreen.assertShows("目标 30 天")
    }
}
