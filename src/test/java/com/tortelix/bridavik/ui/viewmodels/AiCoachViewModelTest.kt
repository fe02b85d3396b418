package com.tortelix.bridavik.ui.viewmodels

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tortelix.bridavik.analytics.AnalyticsRecorderIdentity
import com.tortelix.bridavik.analytics.AnalyticsRecorderOutbox
import com.tortelix.bridavik.analytics.AnalyticsRelease
import com.tortelix.bridavik.analytics.DefaultAnalyticsRecorder
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.network.NetworkTestServer
import com.tortelix.bridavik.network.llm.LlmStreamService
import com.tortelix.bridavik.repository.LlmChatRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 25: the AI coach answers in a streamed reply and keeps the conversation going. */
@RunWith(RobolectricTestRunner::class)
class AiCoachViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val net = NetworkTestServer()

    @After
    fun tearDown() = net.close()

    private fun viewModel(): AiCoachViewModel {
        net.signIn(userId = "42")
        val recorder = DefaultAnalyticsRecorder(
            AnalyticsRecorderIdentity({ "anon-1" }, AnalyticsRelease("1.0", "1")),
            AnalyticsRecorderOutbox { },
        )
        return AiCoachViewModel(LlmChatRepository(LlmStreamService(net.client)), TypedAnalyticsRecorder(recorder))
    }

    private fun stream(vararg events: String) {
        net.server.enqueue(MockResponse().setHeader("Content-Type", "text/event-stream").setBody(events.joinToString("") { "$it\n\n" }))
    }

    private fun AiCoachViewModel.settledReply(count: Int) = runBlocking {
        withTimeout(5_000) { uiState.first { !it.isLoading && it.messages.size == count } }
    }

    private fun sentBody(): JsonObject = JsonParser.parseString(net.server.takeRequest().body.readUtf8()).asJsonObject

    @Test
    fun streamedReplyIsShownAndTheNextMessageContinuesTheConversation() {
        val viewModel = viewModel()
        stream(
            "event: conversation\ndata: {\"conversation_id\":\"conv-7\"}",
            "event: message\ndata: {\"content\":\"先深呼吸，\"}",
            "event: message\ndata: {\"content\":\"我陪着你。\"}",
            "event: end\ndata: {}",
        )

        viewModel.sendMessage("  我现在很想破戒  ")

        val replied = viewModel.settledReply(5)
        assertEquals("我现在很想破戒", replied.messages[3].content)
        assertEquals("先深呼吸，我陪着你。", replied.messages[4].content)
        val first = sentBody()
        assertEquals(true, first["new_conversation"].asBoolean)
        val firstMessages = first["messages"].asJsonArray.map { it.asJsonObject["role"].asString }
        assertEquals(listOf("system", "user"), firstMessages)

        stream("event: message\ndata: {\"content\":\"很好。\"}", "event: end\ndata: {}")
        viewModel.sendMessage("好多了")
        viewModel.settledReply(7)

        // The second message names the conversation and carries the earlier turn as history.
        val second = sentBody()
        assertEquals("conv-7", second["conversation_id"].asString)
        assertEquals(false, second["new_conversation"].asBoolean)
        val contents = second["messages"].asJsonArray.map { it.asJsonObject["content"].asString }
        assertEquals(listOf("我现在很想破戒", "先深呼吸，我陪着你。", "好多了"), contents.drop(1))
    }

    @Test
    fun refusedAndBrokenStreamsEndInAReplyThatSaysSo() {
        val viewModel = viewModel()
        // The client sends a refused request once more before giving up.
        repeat(2) { net.reply(429, """{"message":"too many"}""") }

        viewModel.sendMessage("在吗")

        val refused = viewModel.settledReply(5)
        assertTrue(refused.messages[4].content.startsWith("抱歉，我暂时无法回复：请求失败（429）"))
        assertEquals(refused.error, refused.messages[4].content.removePrefix("抱歉，我暂时无法回复："))

        // An error event in the stream replaces the part of the reply that came before it.
        val another = viewModel()
        stream("event: message\ndata: {\"content\":\"半句\"}", "event: error\ndata: {\"message\":\"模型超时\"}")
        another.sendMessage("再试一次")

        val broken = another.settledReply(5)
        assertEquals("抱歉，我暂时无法回复：模型超时", broken.messages[4].content)
        // Blank input is not sent.
        another.sendMessage("   ")
        assertEquals(5, another.uiState.value.messages.size)
    }
}
