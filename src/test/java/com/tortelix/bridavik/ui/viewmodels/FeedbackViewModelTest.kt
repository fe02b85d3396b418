/*
 * Tests sending feedback, the feedback conversation and the inbox against a mock server. Each view
 * model gets user 42 through a UserManager over the server's preferences, and works with a
 * FeedbackInboxOwner that holds the inbox and an unread cache in shared preferences. A successful
 * send is followed by an inbox refresh, so tests queue the receipt and then an inbox page. States
 * are awaited on flows with timeouts, and the requests are read back from the server to check what
 * was sent.
 */
package com.tortelix.bridavik.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import com.google.gson.JsonParser
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.repository.FeedbackInboxOwner
import com.tortelix.bridavik.repository.FeedbackRepository
import com.tortelix.bridavik.repository.SharedPreferencesFeedbackUnreadCache
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A signed-in user sends feedback and asks for an in-app reply. */
@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val net = TestServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One repository shared by every view model and inbox owner a test builds.
     */
    private val repository = FeedbackRepository(net.retrofit, NetworkErrorHandler(app))

    @After
    fun tearDown() = net.close()

    /**
     * Selects account 42 on the inbox owner so its inbox belongs to the signed-in user.
     */
    private fun viewModel(): FeedbackViewModel {
        net.signIn(userId = "42")
        val inbox = FeedbackInboxOwner(repository, SharedPreferencesFeedbackUnreadCache(app)).apply { selectAccount("42") }
        val userManager = UserManager(UserPreferencesRepository(net.prefs, AppPreferences(app)))
        return FeedbackViewModel(repository, SavedStateHandle(), userManager, inbox)
    }

    /**
     * Waits for the first state that is not Loading, whether success or error.
     */
    private fun FeedbackViewModel.settled(): FeedbackState = runBlocking {
        withTimeout(60_000) { feedbackState.first { it !is FeedbackState.Loading } }
    }

    @Test
    fun sentFeedbackIsConfirmedAndTheDraftCleared() {
        val viewModel = viewModel()
        // The receipt for the send, then an empty inbox page for the refresh that follows it.
        net.reply(200, """{"code":200,"message":"ok","data":{"id":"f9","status":"open","reply_requested":true,
            "reply_channel":"in_app","created_at":"2025-05-01T10:00:00Z","has_screenshot":false}}""")
        net.reply(200, """{"items":[],"page":1,"page_size":20,"total":0,"total_unread_count":0}""")

        // The surrounding spaces are trimmed from what is sent.
        viewModel.updateContent("  打卡页面闪退  ")
        viewModel.updateReplyChannel(FeedbackReplyChannel.IN_APP)
        viewModel.submitFeedback()

        val success = viewModel.settled() as FeedbackState.Success
        assertEquals("f9", success.receipt.id)
        assertEquals(FeedbackReplyChannel.IN_APP, success.replyChannel)
        val sent = JsonParser.parseString(net.server.takeRequest().body.readUtf8()).asJsonObject
        assertEquals("打卡页面闪退", sent["content"].asString)
        assertEquals("in_app", sent["reply_channel"].asString)
        // The draft is cleared once the inbox has been refreshed.
        assertEquals("", runBlocking { withTimeout(60_000) { viewModel.formState.first { it.content.isEmpty() } }.content })
    }

    @Test
    fun formAndServerRefusalsAreShownAndTheDraftKept() {
        val viewModel = viewModel()

        // Empty content is refused before sending: an error state and no request at all.
        viewModel.submitFeedback()
        assertEquals(FeedbackState.Error("请填写反馈内容"), viewModel.feedbackState.value)
        assertEquals(0, net.server.requestCount)

        // The client sends a refused write once more before giving up.
        repeat(2) { net.reply(429, """{"code":429,"message":"slow down"}""") }
        viewModel.updateContent("提醒不响")
        viewModel.submitFeedback()

        // Both 429 replies are used up, the rate-limit message is shown, and the text stays in the
        // form.
        assertEquals(FeedbackState.Error("提交过于频繁，请稍后再试"), viewModel.settled())
        assertEquals("提醒不响", viewModel.formState.value.content)
    }

    @Test
    fun anEditMadeWhileSendingIsKeptAsTheNextDraft() {
        val viewModel = viewModel()
        // The receipt comes a second after the request arrives, so the user is still typing while it is sent.
        net.server.enqueue(net.json(200, """{"code":200,"message":"ok","data":{"id":"f9","status":"open","reply_requested":true,
            "reply_channel":"in_app","created_at":"2025-05-01T10:00:00Z","has_screenshot":false}}""").setHeadersDelay(1, TimeUnit.SECONDS))
        net.reply(200, """{"items":[],"page":1,"page_size":20,"total":0,"total_unread_count":0}""")
        viewModel.updateContent("打卡页面闪退")
        viewModel.updateReplyChannel(FeedbackReplyChannel.IN_APP)
        // The request id of the draft about to be sent; a later draft that has a different id is a
        // new request.
        val sentId = viewModel.formState.value.clientRequestId
        viewModel.submitFeedback()
        // Returns once the request has reached the server, so the edit below happens while the
        // receipt is held back for a second.
        net.server.takeRequest()
        viewModel.updateContent("打卡页面闪退，重启后也一样")

        assertEquals("f9", (viewModel.settled() as FeedbackState.Success).receipt.id)
        // Waits for a draft with a new request id, which must carry the edit made while sending
        // instead of an empty form.
        val next = runBlocking { withTimeout(60_000) { viewModel.formState.first { it.clientRequestId != sentId } } }
        assertEquals("打卡页面闪退，重启后也一样", next.content)
    }

    @Test
    fun aMessageEditedAfterAFailedSendGoesOutAsANewRequest() {
        net.signIn(userId = "42")
        val owner = FeedbackInboxOwner(repository, SharedPreferencesFeedbackUnreadCache(app)).apply { selectAccount("42") }
        val conversation = """{"feedback":{"id":"f1","content":"c","feedback_type":"bug","reply_channel":"in_app",
            "lifecycle_status":"open","action_owner":"user","version":3,"unread_count":0,"last_message_at":null,
            "resolved_at":null,"conversation_locked_at":null,"created_at":"2025-05-01T10:00:00Z",
            "updated_at":"2025-05-01T10:00:00Z","is_owner":true},"has_more":false,"messages":[]}"""
        // The conversation is fetched first: version 3, open, with no messages.
        net.reply(200, conversation)
        val viewModel = FeedbackConversationViewModel(owner, SavedStateHandle(mapOf("feedbackId" to "f1")),
            UserManager(UserPreferencesRepository(net.prefs, AppPreferences(app))))
        runBlocking { withTimeout(60_000) { viewModel.state.first { it.conversation != null } } }
        // Queues a 409 and a fresh conversation, sends the text, waits for the error, clears it,
        // and returns the client_request_id of the last message request.
        fun sendRefused(text: String): String {
            net.reply(409, """{"code":409,"message":"反馈已更新，请刷新后重试","data":null}""")
            net.reply(200, conversation)
            viewModel.updateDraft(text)
            viewModel.send()
            runBlocking { withTimeout(60_000) { viewModel.operation.first { it is FeedbackConversationOperationState.Error } } }
            viewModel.clearOperation()
            // clone() reads a copy of the body, leaving the recorded request's own buffer unread.
            return net.sent("/api/v1/feedback/f1/messages").last().body.clone().readUtf8()
                .let { JsonParser.parseString(it).asJsonObject["client_request_id"].asString }
        }

        // The refused text is edited before it is sent again: the new text is a new request, not a retry of the old one.
        assertNotEquals(sendRefused("打卡后页面卡住"), sendRefused("打卡后页面卡住，重启也一样"))
    }

    @Test
    fun theInboxShowsItsLoadingWhileNothingIsListedYet() = runBlocking {
        net.signIn(userId = "42")
        val owner = FeedbackInboxOwner(repository, SharedPreferencesFeedbackUnreadCache(app))
        // Nothing is queued: the server holds the inbox request unanswered until the test ends and closes it.
        FeedbackInboxViewModel(owner, UserManager(UserPreferencesRepository(net.prefs, AppPreferences(app))))
        // isRefreshing has to be true while the inbox request is still pending; the wait is
        // bounded to 10 seconds.
        assertEquals(true, withTimeout(10_000) { owner.state.first { it.isRefreshing } }.isRefreshing)
    }
}
