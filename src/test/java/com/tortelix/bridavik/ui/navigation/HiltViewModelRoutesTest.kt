package com.tortelix.bridavik.ui.navigation

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The routes whose screens take a @HiltViewModel view model themselves open in the started app: a
 * view model that the back-stack entry's own factory has to build, as viewModel() asks it to,
 * can't be made, and the app crashed on opening them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class HiltViewModelRoutesTest {
    private val server = TestServer(mapOf("/api/v1/auth/validate" to "null"))

    @After
    fun close() = server.close()

    @Test
    fun theScreensThatTakeTheirOwnViewModelsOpen() {
        server.signIn()
        StartedApp.launch("")
        val routes = listOf(
            "profile_appearance", "bind_third_party", "activity_gain_wisdom", "activity_gain_wisdom_complete",
            "activity_sleep_sounds", "activity_positive_audio", "activity_emotional_trainning",
        )
        for (route in routes) {
            StartedApp.navigate(route)
            assertTrue("$route: ${OnScreen.route}", OnScreen.route.orEmpty().startsWith(route))
        }
    }

    /** The routes course and echarts are registered with the screens that their lambdas hold, not with empty content. */
    @Test
    fun theRoutesRegisteredWithTheirScreenLambdasShowThem() {
        server.signIn()
        StartedApp.launch("")
        for (route in listOf("course", "echarts")) {
            StartedApp.navigate(route)
            assertTrue("$route: ${OnScreen.route}", OnScreen.route == route && OnScreen.texts.isNotEmpty())
        }
    }
}
