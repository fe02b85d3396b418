/*
 * Checks the emergency cooldown screen as the app's navigation module registers it, inside a small
 * NavHost that also holds a "home" and an "emergency_top_activities" destination. openCooldown
 * sets this up in a bare activity and then navigates to "emergency_cooldown". The test taps the
 * calm-down button before any cooldown has started and expects to land on "home".
 */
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The emergency cooldown page (route emergency_cooldown) as the app's navigation adds it: the way home before any cooldown. */
@RunWith(RobolectricTestRunner::class)
class EmergencyCooldownTest {
    /**
     * An empty rule, because the test sets its own content on an activity that Robolectric builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns the controller after it has reached the cooldown, so tests can read its current
     * route.
     */
    private fun openCooldown(): NavHostController {
        // Assigned inside the composition, so it has a value only after the first composition has
        // run.
        lateinit var nav: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            // "home" comes first, so the cooldown has a destination to return to below it.
            NavHost(nav, startDestination = "home") {
                composable("home") { Text("home") }
                // A plain destination under the route that the cooldown graph may navigate on to.
                composable("emergency_top_activities") { Text("top activities") }
                // Adds the app's own cooldown destination, so the screen under test is the one the
                // app registers.
                addEmergencyCooldownNavigation(nav)
            }
        }
        // Lets the first composition run, so nav is set and the graph exists before navigating.
        compose.waitForIdle()
        // Navigates on the UI thread, where the controller is driven.
        compose.runOnUiThread { nav.navigate("emergency_cooldown") }
        // Lets the cooldown screen compose before the test looks up its button.
        compose.waitForIdle()
        return nav
    }

    @Test
    fun beforeAnyCooldownTheUserMayResolveAtOnceAndGoesHome() {
        val nav = openCooldown()
        // Tapped at once, before any cooldown has started.
        compose.onNodeWithText("我已经平静下来了").performClick()
        compose.waitForIdle()
        // Destinations the cooldown might open instead, such as "emergency_top_activities", would
        // fail this check.
        assertEquals("home", nav.currentDestination?.route)
    }
}
