package com.tortelix.bridavik.ui.features.profile.screens

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsPreferences
import com.tortelix.bridavik.utils.preferences.HomeTimePreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 36, customizing the home screen (route profile_home_content_management, opened as the app's navigation opens it): hiding an activity stores it as hidden. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class HomeContentManagementTest {
    @After
    fun close() = StartedApp.close()

    @Test
    fun hidingAnActivityStoresItAsHidden() {
        val app = StartedApp.launch("profile_home_content_management")
        assertEquals("profile_home_content_management", app.route)
        val hidden = HiddenHomeButtonsPreferences(app.activity)
        val before = hidden.loadHiddenIds()

        OnScreen.tap("隐藏")

        assertEquals(before.size + 1, hidden.loadHiddenIds().size)
        assertTrue(OnScreen.texts.toString(), OnScreen.texts.any { it.startsWith("首页显示") })
    }

    /** The page's time-card switch is stored where the home screen reads it (HomeTimePreferences); nothing called its setters before. */
    @Test
    fun hidingTheStreakCardStoresItForTheHomeScreen() {
        val app = StartedApp.launch("profile_home_content_management")

        OnScreen.tap("隐藏戒瘾天数")

        val stored = HomeTimePreferences(app.activity).state.value
        assertTrue(stored.isStreakHidden)
        assertEquals(false, stored.isLifeDaysHidden)
    }
}
