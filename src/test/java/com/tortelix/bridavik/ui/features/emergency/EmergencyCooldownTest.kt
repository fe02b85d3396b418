package com.tortelix.bridavik.ui.features.emergency

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.tortelix.bridavik.ui.navigation.modules.addEmergencyCooldownNavigation
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/** Job 10, the emergency cooldown page (route emergency_cooldown) as the app's navigation adds it. */
@RunWith(RobolectricTestRunner::class)
class EmergencyCooldownTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openCooldown(): NavHostController {
        lateinit var nav: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") { Text("home") }
                composable("emergency_top_activities") { Text("top activities") }
                addEmergencyCooldownNavigation(nav)
            }
        }
        compose.waitForIdle()
        compose.runOnUiThread { nav.navigate("emergency_cooldown") }
        compose.waitForIdle()
        return nav
    }

    @Test
    fun aStartedCooldownHidesTheWaysOutForAMinuteThenContinueOpensTheEmergencyActivities() {
        val nav = openCooldown()
        compose.onNodeWithText("开始一分钟冷静").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("继续求助").assertDoesNotExist()

        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        compose.mainClock.advanceTimeBy(2_000)
        compose.waitForIdle()

        compose.onNodeWithText("继续求助").performClick()
        compose.waitForIdle()
        assertEquals("emergency_top_activities", nav.currentDestination?.route)
    }

    @Test
    fun beforeAnyCooldownTheUserMayResolveAtOnceAndGoesHome() {
        val nav = openCooldown()
        compose.onNodeWithText("我已经平静下来了").performClick()
        compose.waitForIdle()
        assertEquals("home", nav.currentDestination?.route)
    }
}
