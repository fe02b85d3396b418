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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 39: a signed-in user sends feedback and asks for an in-app reply. */
@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val net = TestServer()
    private val app = RuntimeEnvironment.getApplication()
    private val repository = FeedbackRepository(net.retrofit, NetworkErrorHandler(app))

    @After
    fun tearDown() = net.close()

    private fun viewModel(): FeedbackViewModel {
        net.signIn(userId = "42")
        val inbox = FeedbackInboxOwner(repository, SharedPreferencesFeedbackUnreadCache(app)).apply { selectAccount("42") }
        val userManager = UserManager(UserPreferencesRepository(net.prefs, AppPreferences(app)))
        return FeedbackViewModel(repository, SavedStateHandle(), userManager, inbox)
    }

    private fun FeedbackViewModel.settled(): FeedbackState = runBlocking {
        withTimeout(60_000) { feedbackState.first { it !is FeedbackState.Loading } }
    }

    @Test
    fun sentFeedbackIsConfirmedAndTheDraftCleared() {
        val viewModel = viewModel()
        net.reply(200, """{"code":200,"message":"ok","data":{"id":"f9","status":"open","reply_requested":true,
            "reply_channel":"in_app","created_at":"2025-05-01T10:00:00Z","has_screenshot":false}}""")
        net.reply(200, """{"items":[],"page":1,"page_size":20,"total":0,"total_unread_count":0}""")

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

        viewModel.submitFeedback()
        assertEquals(FeedbackState.Error("请填写反馈内容"), viewModel.feedbackState.value)
        assertEquals(0, net.server.requestCount)

        // The client sends a refused write once more before giving up.
        repeat(2) { net.reply(429, """{"code":429,"message":"slow down"}""") }
        viewModel.updateContent("提醒不响")
        viewModel.submitFeedback()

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
        val sentId = viewModel.formState.value.clientRequestId
        viewModel.submitFeedback()
        net.server.takeRequest()
        viewModel.updateContent("打卡页面闪退，重启后也一样")

        assertEquals("f9", (viewModel.settled() as FeedbackState.Success).receipt.id)
        val next = runBlocking { withTimeout(60_000) { viewModel.formState.first { it.clientRequestId != sentId } } }
        assertEquals("打卡页面闪退，重启后也一样", next.content)
    }

    @Test
    fun theInboxShowsItsLoadingWhileNothingIsListedYet() = runBlocking {
        net.signIn(userId = "42")
        val owner = FeedbackInboxOwner(repository, SharedPreferencesFeedbackUnreadCache(app))
        // Nothing is queued: the server holds the inbox request unanswered until the test ends and closes it.
        FeedbackInboxViewModel(owner, UserManager(UserPreferencesRepository(net.prefs, AppPreferences(app))))
        assertEquals(true, withTimeout(10_000) { owner.state.first { it.isRefreshing } }.isRefreshing)
    }
}
