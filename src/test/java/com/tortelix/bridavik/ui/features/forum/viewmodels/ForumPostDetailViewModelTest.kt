/*
 * Builds ForumPostDetailViewModel for post 5 on the real post, reply and follow repositories over
 * one Retrofit service against a test server. A phone-binding gate that always allows is passed
 * in. The replies path is answered per request by its cursor. The test waits for hasMoreReplies
 * before asking for more, so the first page and its cursor are in place when loadMoreReplies runs.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.tortelix.bridavik.domain.auth.PhoneBindingGate
import com.tortelix.bridavik.domain.auth.PhoneBindingGateResult
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.repository.forum.ForumFollowRepository
import com.tortelix.bridavik.repository.forum.ForumPostRepository
import com.tortelix.bridavik.repository.forum.ForumReplyRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.MainDispatcherRule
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
import org.robolectric.annotation.Config

/** A forum post's replies as ForumPostDetailViewModel pages them through the real repository and Retrofit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForumPostDetailViewModelTest {
    @get:Rule
    val main = MainDispatcherRule()
    private val net = TestServer()

    @After
    fun tearDown() = net.close()

    /**
     * One reply row for post 5; reply_id is sent as a string and read back as a Long id.
     */
    private fun reply(id: Int) = """{"reply_id":"$id","post_id":"5","user_id":"7","username":"u","user_avatar":null,
        "user_days_count":1,"content":"r$id","like_count":0,"is_liked":false}"""

    @Test
    fun theNextPageOfRepliesGoesBelowThoseShown() = runBlocking {
        net.signIn()
        // Without cursor 2 the answer is replies 1 and 2 with has_more true and next_cursor 2;
        // with it, replies 3 and 4 and no more.
        net.answers["/api/v1/forum/posts/5/replies"] = { request ->
            val secondPage = request.requestUrl?.queryParameter("cursor") == "2"
            val rows = if (secondPage) "${reply(3)},${reply(4)}" else "${reply(1)},${reply(2)}"
            val more = if (secondPage) """"has_more":false""" else """"has_more":true,"next_cursor":"2""""
            net.json(200, """{"code":200,"message":"ok","data":{"replies":[$rows],$more}}""")
        }
        val api = net.retrofit.create(ForumApiService::class.java)
        val errors = NetworkErrorHandler(RuntimeEnvironment.getApplication())
        // Answers Allowed on every call, so nothing the view model asks of the gate stops it.
        val gate = object : PhoneBindingGate {
            override suspend fun invoke() = PhoneBindingGateResult.Allowed
        }
        val vm = ForumPostDetailViewModel(
            ForumPostRepository(api, net.prefs, errors),
            ForumReplyRepository(api, net.prefs, errors),
            ForumFollowRepository(api, errors),
            net.prefs,
            gate,
            SavedStateHandle(mapOf("postId" to 5L)),
        )
        // hasMoreReplies becomes true from the first page's has_more, after which its cursor 2 is
        // kept.
        withTimeout(60_000) { vm.hasMoreReplies.first { it } }

        vm.loadMoreReplies()

        // Four replies in order 1 to 4 mean the second page was appended below the first.
        val replies = withTimeout(60_000) { vm.replies.first { it.size == 4 } }
        assertEquals(listOf(1L, 2L, 3L, 4L), replies.map { it.id })
    }
}
