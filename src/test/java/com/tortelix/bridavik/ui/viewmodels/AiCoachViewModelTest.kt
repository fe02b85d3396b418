/*
 * Tests the AI coach view model and the chat repository against a mock server that answers with
 * server-sent event streams. Each test signs in user 42, queues a stream or a refusal, and sends
 * text through the view model or calls streamChat directly. It then waits until loading has ended
 * and a given message count is reached, and reads back the JSON body the client sent. The state
 * already holds three messages before the first send, as indices 3 and 4 show. The analytics
 * outbox can be passed in, so one test can hold the stream's coroutine at a chosen moment.
 */
package com.tortelix.bridavik.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tortelix.bridavik.analytics.AnalyticsRecorderIdentity
import com.tortelix.bridavik.analytics.AnalyticsRecorderOutbox
import com.tortelix.bridavik.analytics.AnalyticsRelease
import com.tortelix.bridavik.analytics.DefaultAnalyticsRecorder
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.network.llm.LlmChatSessionConfig
import com.tortelix.bridavik.network.llm.LlmMessage
import com.tortelix.bridavik.network.llm.LlmStreamEvent
import com.tortelix.bridavik.network.llm.LlmStreamService
import com.tortelix.bridavik.repository.LlmChatRepository
import com.tortelix.bridavik.start.TestServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.job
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

/** The AI coach answers in a streamed reply and keeps the conversation going. */
@RunWith(RobolectricTestRunner::class)
class AiCoachViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val net = TestServer()

    @After
    fun tearDown() = net.close()

    /**
     * Signs in user 42 and builds the view model over the test server's client. The analytics
     * recorder has a fixed identity, and its outbox discards records unless a test passes its own.
     */
    private fun viewModel(outbox: AnalyticsRecorderOutbox = AnalyticsRecorderOutbox { }): AiCoachViewModel {
        net.signIn(userId = "42")
        val recorder = DefaultAnalyticsRecorder(
            AnalyticsRecorderIdentity({ "anon-1" }, AnalyticsRelease("1.0", "1")),
            outbox,
        )
        return AiCoachViewModel(LlmChatRepository(LlmStreamService(net.client)), TypedAnalyticsRecorder(recorder))
    }

    /**
     * Puts a blank line after each event, which is how server-sent events are separated, and
     * queues the result as one text/event-stream body; stream("a", "b") gives "a\n\nb\n\n".
     */
    private fun stream(vararg events: String) {
        net.server.enqueue(MockResponse().setHeader("Content-Type", "text/event-stream").setBody(events.joinToString("") { "$it\n\n" }))
    }

    /**
     * Blocks until loading has ended with exactly count messages. Each send adds two messages (the
     * user's text and the reply), so one send gives 5 and two give 7.
     */
    private fun AiCoachViewModel.settledReply(count: Int) = runBlocking {
        withTimeout(60_000) { uiState.first { !it.isLoading && it.messages.size == count } }
    }

    /**
     * Takes the next recorded request in arrival order, so each call consumes one request and the
     * calls must match the sends one to one.
     */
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

        // The surrounding spaces are trimmed, so index 3 holds the bare text.
        viewModel.sendMessage("  我现在很想破戒  ")

        val replied = viewModel.settledReply(5)
        assertEquals("我现在很想破戒", replied.messages[3].content)
        // The two message chunks are joined into one reply.
        assertEquals("先深呼吸，我陪着你。", replied.messages[4].content)
        val first = sentBody()
        // A first send opens a new conversation and carries only the system prompt and the user's
        // text, with no history.
        assertEquals(true, first["new_conversation"].asBoolean)
        val firstMessages = first["messages"].asJsonArray.map { it.asJsonObject["role"].asString }
        assertEquals(listOf("system", "user"), firstMessages)

        stream("event: message\ndata: {\"content\":\"很好。\"}", "event: end\ndata: {}")
        viewModel.sendMessage("好多了")
        viewModel.settledReply(7)

        // The second message names the conversation and carries the earlier turn as history.
        val second = sentBody()
        // conv-7 is the id carried by the first stream's conversation event.
        assertEquals("conv-7", second["conversation_id"].asString)
        assertEquals(false, second["new_conversation"].asBoolean)
        val contents = second["messages"].asJsonArray.map { it.asJsonObject["content"].asString }
        // drop(1) skips the system prompt; what is left is the earlier user turn, the assistant's
        // reply and the new text, in order.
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
        // The error field holds the reply's text minus its apology prefix.
        assertEquals(refused.error, refused.messages[4].content.removePrefix("抱歉，我暂时无法回复："))

        // An error event in the stream replaces the part of the reply that came before it.
        val another = viewModel()
        // This second viewModel() call signs in again and builds a new view model on the same
        // server.
        stream("event: message\ndata: {\"content\":\"半句\"}", "event: error\ndata: {\"message\":\"模型超时\"}")
        another.sendMessage("再试一次")

        val broken = another.settledReply(5)
        assertEquals("抱歉，我暂时无法回复：模型超时", broken.messages[4].content)
        // Blank input is not sent.
        another.sendMessage("   ")
        // Still 5, so whitespace-only text adds no message.
        assertEquals(5, another.uiState.value.messages.size)
    }

    @Test
    fun aReplyWhoseStreamClosesWithoutAnEndIsKeptAsHistory() {
        val viewModel = viewModel()
        // The connection closes after the reply without an end event.
        stream("event: message\ndata: {\"content\":\"先深呼吸。\"}")
        viewModel.sendMessage("在吗")
        // The reply stops loading even though no end event arrived.
        assertEquals(false, viewModel.settledReply(5).messages[4].isLoading)
        // Consumes the first request, so the next sentBody reads the second send.
        sentBody()

        stream("event: end\ndata: {}")
        viewModel.sendMessage("好多了")
        viewModel.settledReply(7)

        val contents = sentBody()["messages"].asJsonArray.map { it.asJsonObject["content"].asString }
        // The reply cut off without an end event still goes out as the assistant turn in the
        // history.
        assertEquals(listOf("在吗", "先深呼吸。", "好多了"), contents.drop(1))
    }

    @Test
    fun aReplyWhoseCharactersArriveSplitAcrossReadsIsShownWhole() {
        val viewModel = viewModel()
        // One byte at a time, so reads end inside the three-byte characters of the reply.
        net.server.enqueue(
            MockResponse().setHeader("Content-Type", "text/event-stream")
                .setBody("event: message\ndata: {\"content\":\"我陪着你\"}\n\nevent: end\ndata: {}\n\n")
                .throttleBody(1, 10, TimeUnit.MILLISECONDS)
        )

        viewModel.sendMessage("在吗")

        // The reply comes back as the four whole characters, so bytes split across reads are
        // decoded together.
        assertEquals("我陪着你", viewModel.settledReply(5).messages[4].content)
    }

    @Test
    fun atMostTenEarlierMessagesGoOutAsHistory() {
        net.signIn(userId = "42")
        stream("event: end\ndata: {}")
        // Six question-and-answer pairs make twelve messages, two more than the ten allowed.
        val history = (0..5).flatMap { listOf(LlmMessage("user", "问$it"), LlmMessage("assistant", "答$it")) }

        // Calls the repository directly, without the view model, and drains the flow so the
        // request is made and fully read.
        runBlocking {
            LlmChatRepository(LlmStreamService(net.client))
                .streamChat("问6", history, LlmChatSessionConfig(systemPrompt = "教练", maxHistoryTurns = 10)).toList()
        }

        // The system prompt, the ten newest messages, then the new one.
        val contents = sentBody()["messages"].asJsonArray.map { it.asJsonObject["content"].asString }
        // With maxHistoryTurns 10, pair 0 is dropped: 12 messages minus 2 leaves pairs 1 to 5.
        assertEquals(listOf("教练") + (1..5).flatMap { listOf("问$it", "答$it") } + "问6", contents)
    }

    @Test
    fun aLongReplyThatArrivesFasterThanItIsReadIsKeptWhole() {
        net.signIn(userId = "42")
        // 200 short sentences, each sent as its own message event.
        val words = (1..200).map { "第${it}句。" }
        stream(*(words.map { "event: message\ndata: {\"content\":\"$it\"}" } + "event: end\ndata: {}").toTypedArray())

        // delay(2) on each event makes the collector slower than the server, so events pile up
        // unread.
        val events = runBlocking {
            LlmChatRepository(LlmStreamService(net.client))
                .streamChat("在吗", emptyList(), LlmChatSessionConfig(systemPrompt = "教练", maxHistoryTurns = 10))
                .onEach { delay(2) }.toList()
        }

        // Every chunk arrives in order, and the last event is End.
        assertEquals(words.joinToString(""), events.filterIsInstance<LlmStreamEvent.MessageChunk>().joinToString("") { it.content })
        assertEquals(LlmStreamEvent.End, events.last())
    }

    @Test
    fun aStreamThatEndsAfterTheNextSendLeavesThatSendLoading() {
        // Lets the outbox tell the stream's coroutine apart from calls made on the test thread.
        val testThread = Thread.currentThread()
        // Counted down once the first stream has finished its reply and is being held.
        val replyShown = CountDownLatch(1)
        // The test counts this down to let the held stream go on.
        val release = CountDownLatch(1)
        // Makes the hold happen only once.
        var hold = true
        lateinit var viewModel: AiCoachViewModel
        // The first stream is held after its reply is complete (while it records the success), as
        // when the connection closes after the user has already sent the next message.
        viewModel = viewModel(AnalyticsRecorderOutbox {
            // Holds only off the test thread and only after loading has ended, which is the record
            // made once the first reply is complete.
            if (hold && Thread.currentThread() != testThread && !viewModel.uiState.value.isLoading) {
                hold = false
                replyShown.countDown()
                // Blocks the stream's thread for up to 60 seconds, until the test opens release.
                release.await(60, TimeUnit.SECONDS)
            }
        })
        stream("event: message\ndata: {\"content\":\"好。\"}", "event: end\ndata: {}")
        viewModel.sendMessage("第一句")
        assertTrue(replyShown.await(60, TimeUnit.SECONDS))
        // At this point the held stream is the only child job of the view model's scope, so
        // single() finds it.
        val firstStream = viewModel.viewModelScope.coroutineContext.job.children.single()

        // Sent while the first stream is still held.
        viewModel.sendMessage("第二句")
        release.countDown()
        // Waits for the first stream to finish after release, so anything it does on ending has
        // happened before the checks.
        runBlocking { withTimeout(60_000) { firstStream.join() } }

        // The second reply is still awaited, so a third message is not sent.
        assertTrue(viewModel.uiState.value.isLoading)
        viewModel.sendMessage("第三句")
        // Still seven messages, from two sends, so the third was not added.
        assertEquals(7, viewModel.uiState.value.messages.size)
    }
}
