package com.tortelix.bridavik.ui.features.aicoach.screens

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.tortelix.bridavik.analytics.AnalyticsRecorderIdentity
import com.tortelix.bridavik.analytics.AnalyticsRecorderOutbox
import com.tortelix.bridavik.analytics.AnalyticsRelease
import com.tortelix.bridavik.analytics.DefaultAnalyticsRecorder
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.core.designsystem.BridavikTheme
import com.tortelix.bridavik.network.NetworkTestServer
import com.tortelix.bridavik.network.llm.LlmStreamService
import com.tortelix.bridavik.repository.LlmChatRepository
import com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 25 on its screen (route ai_coach): a typed message is sent and the coach's streamed reply shows under it. */
@RunWith(RobolectricTestRunner::class)
class AiCoachScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val net = NetworkTestServer()

    @After
    fun tearDown() = net.close()

    @Test
    fun aTypedMessageIsSentAndTheStreamedReplyIsShown() {
        net.signIn()
        net.server.enqueue(
            MockResponse().setHeader("Content-Type", "text/event-stream").setBody(
                "event: message\ndata: {\"content\":\"先深呼吸，\"}\n\nevent: message\ndata: {\"content\":\"我陪着你。\"}\n\nevent: end\ndata: {}\n\n",
            ),
        )
        val recorder = DefaultAnalyticsRecorder(AnalyticsRecorderIdentity({ "anon-1" }, AnalyticsRelease("1.0", "1")), AnalyticsRecorderOutbox { })
        val viewModel = AiCoachViewModel(LlmChatRepository(LlmStreamService(net.client)), TypedAnalyticsRecorder(recorder))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            BridavikTheme { AiCoachScreen(viewModel = viewModel) }
        }

        // Nothing to send yet.
        compose.onNodeWithText("发送").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("我现在很想破戒")
        compose.onNodeWithText("发送").assertIsEnabled().performClick()

        compose.waitUntil(5_000) { compose.onAllNodesWithText("先深呼吸，我陪着你。").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("我现在很想破戒").assertExists()
        // The input is cleared after sending.
        compose.onNodeWithText("发送").assertIsNotEnabled()
    }
}
