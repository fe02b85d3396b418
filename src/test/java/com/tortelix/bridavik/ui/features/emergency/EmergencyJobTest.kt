package com.tortelix.bridavik.ui.features.emergency

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 10, the emergency cooldown (route emergency_cooldown) as the app's navigation opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class EmergencyJobTest {
    @After
    fun close() = StartedApp.close()

    @Test
    fun aStartedCooldownHidesTheWayOnForAMinuteThenContinueOpensTheEmergencyActivities() {
        StartedApp.launch("emergency_cooldown")

        OnScreen.tap("开始一分钟冷静")
        assertFalse(OnScreen.texts.toString(), "继续求助" in OnScreen.texts)
        // The app settles until the minute has run out and the texts stay put.
        while ("继续求助" !in OnScreen.texts) StartedApp.settle()
        OnScreen.tap("继续求助")

        assertEquals("emergency_top_activities", OnScreen.route)
    }
}
