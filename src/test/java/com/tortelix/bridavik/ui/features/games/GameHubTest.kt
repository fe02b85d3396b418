package com.tortelix.bridavik.ui.features.games

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.tortelix.bridavik.ui.navigation.modules.GameNavigationModule.addGameNavigation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 18, the mini games: the hub (route games_hub) opens a game's player, whose return button leads back. */
@RunWith(RobolectricTestRunner::class)
class GameHubTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aTappedGameOpensItsPlayerAndItsReturnButtonLeadsBackToTheHub() {
        lateinit var nav: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "games_hub") {
                addGameNavigation(nav)
            }
        }
        compose.waitForIdle()

        compose.onNodeWithText("净心切割").performClick()
        compose.waitForIdle()
        assertEquals("games_player/{gameId}", nav.currentDestination?.route)
        assertEquals("attention-slice", nav.currentBackStackEntry?.arguments?.getString("gameId"))

        compose.onNodeWithContentDescription("净心切割").performClick()
        compose.waitForIdle()
        assertEquals("games_hub", nav.currentDestination?.route)
    }
}
