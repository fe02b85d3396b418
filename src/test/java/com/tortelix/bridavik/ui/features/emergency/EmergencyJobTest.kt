package com.tortelix.bridavik.ui.features.emergency

import android.Manifest
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The emergency cooldown (route emergency_cooldown) as the app's navigation opens it. */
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

    /**
     * With the camera allowed, the camera page starts CameraX, which finds its camera2
     * implementation through the manifest's MetadataHolderService entry (camera-camera2's, left out
     * of the manifest written in merged form: the page threw IllegalStateException); 还是忍不住 goes
     * on to the cooldown.
     */
    @Test
    fun withTheCameraAllowedTheCameraPageOpensAndGoesOnToTheCooldown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        StartedApp.launch("emergency_help_next")
        OnScreen.tap("还是忍不住")
        assertEquals("emergency_cooldown", OnScreen.route)
    }

    /** "我清醒了" on the camera page and on the last page records the help as resolved there, as the legacy page's 返回 does. */
    @Test
    fun soberOnTheCameraPageOrTheLastPageIsRecordedAsResolvedThere() {
        for ((route, source) in listOf("emergency_help_next" to "camera_reflection", "emergency_top_activities" to "top_activities")) {
            StartedApp.launch(route)
            OnScreen.tap("我清醒了")
            OnScreen.await { StartedApp.queuedAnalytics().any { "resolution_source" in it && source in it } }
            val queued = StartedApp.queuedAnalytics()
            assertTrue("$route: ${queued.map { it.substringAfter("\"event_name\":\"").substringBefore('"') }}", queued.any { "resolution_source" in it && source in it })
            StartedApp.close()
        }
    }
}
