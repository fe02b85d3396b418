/*
 * Launches the app on the ai_coach route, types a message into the first text field and sends it.
 * The screen must then show the sent text and also the reply the test session returns for it.
 */
package com.tortelix.bridavik.ui.features.aicoach

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The AI coach (route ai_coach): a message sent gets the reply the server stand-in streams. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class AiCoachJobTest {
    /**
     * A new session is made for each test instance, and close() releases it after every test.
     */
    private val session = TestServer.standIn()

    @After
    fun close() = session.close()

    @Test
    fun aSentMessageGetsTheStreamedReply() {
        StartedApp.launch("ai_coach")

        OnScreen.type(0, "我现在很想破戒")
        OnScreen.tap("发送")

        OnScreen.assertShows("我现在很想破戒")
        // The reply is expected to be the sent text repeated after 收到：.
        OnScreen.assertShows("收到：我现在很想破戒")
    }
}
