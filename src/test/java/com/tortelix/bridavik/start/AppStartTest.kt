/*
 * Launches the app through StartedApp under Robolectric and checks that the first screen is
 * MainActivity on the welcome route, showing its greeting.
 */
package com.tortelix.bridavik.start

import com.tortelix.bridavik.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start as Android runs it: BridavikApplication with its Hilt component, then the launcher activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = START_QUALIFIERS)
class AppStartTest {
    /**
     * Runs after each test, so the app that launch started is closed before the next test.
     */
    @After
    fun close() = StartedApp.close()

    @Test
    fun firstStartShowsWelcomeScreen() {
        val screen = StartedApp.launch("")

        assertTrue(screen.activity is MainActivity)
        assertEquals("welcome", screen.route)
        // The screen's texts serve as the failure message, so a miss shows what was on screen
        // instead.
        assertTrue(screen.texts.toString(), "欢迎使用" in screen.texts)
    }
}
