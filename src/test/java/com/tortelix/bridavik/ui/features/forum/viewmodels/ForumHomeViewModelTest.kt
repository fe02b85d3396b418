/*
 * Builds ForumHomeViewModel on the real ForumPostRepository and Retrofit service against a test
 * server, with MainDispatcherRule in place of the main dispatcher. Its state flows are read from
 * runBlocking. In each test, serve first sets an empty section list and a posts answer chosen by
 * status code, and only then is the view model built. No load method is called, so the first page
 * is fetched as the view model is made. Every wait on a flow is capped at 60 s.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import android.app.Application
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.repository.forum.ForumPostRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.MainDispatcherRule
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The forum tab: the home list as ForumHomeViewModel loads it through the real repository and Retrofit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForumHomeViewModelTest {
    @get:Rule
    val main = MainDispatcherRule()
    private val net = TestServer()

    @After
    fun tearDown() = net.close()

    /**
     * With 200 the posts path serves POSTS; any other code serves an error envelope carrying that
     * code and the message down.
     */
    private fun serve(postsCode: Int) {
        net.data["/api/v1/forum/sections"] = "[]"
        net.answers["/api/v1/forum/posts"] = { net.json(postsCode, if (postsCode == 200) POSTS else """{"code":$postsCode,"message":"down"}""") }
    }

    /**
     * Each call makes a new view model, and so a new first load, over the same server.
     */
    private fun viewModel() = ForumHomeViewModel(
        ForumPostRepository(
            net.retrofit.create(ForumApiService::class.java),
            net.prefs,
            NetworkErrorHandler(RuntimeEnvironment.getApplication()),
        ),
    )

    @Test
    fun theFirstPageIsShownAndALikeTheServerRefusesIsTakenBack() = runBlocking {
        net.signIn()
        serve(postsCode = 200)
        val vm = viewModel()

        val posts = withTimeout(60_000) { vm.posts.first { it.isNotEmpty() } }
        assertEquals(listOf(9L), posts.map { it.id })
        assertEquals(1, posts[0].likesCount)
        assertFalse(posts[0].isLiked)

        // Sections and posts fetches may be recorded before the like, so requests are taken until
        // the like's path comes, or until a 60 s wait returns null and the !! below fails.
        vm.toggleLike(9L)
        var like: RecordedRequest?
        do {
            like = net.server.takeRequest(60, TimeUnit.SECONDS)
        } while (like != null && like.path != "/api/v1/forum/posts/9/like")
        assertEquals("POST", like!!.method)
        // The like is taken back once isLiked is false again, and the count stays at the server's
        // 1.
        val reverted = withTimeout(60_000) { vm.posts.first { !it[0].isLiked } }
        assertEquals(1, reverted[0].likesCount)
    }

    @Test
    fun aFailedFirstPageLeavesTheListEmptyWithAnError() = runBlocking {
        net.signIn()
        serve(postsCode = 500)
        val vm = viewModel()

        // The error is set first, and the refresh flag is only awaited after it.
        withTimeout(60_000) { vm.error.first { it != null } }
        // The refresh flag is cleared after the error is set, on the view model's own thread.
        withTimeout(60_000) { vm.isRefreshing.first { !it } }
        // A failed first page leaves no posts behind.
        assertTrue(vm.posts.value.isEmpty())
    }

    private companion object {
        /**
         * One accepted, unliked post with id 9 and one like, wrapped in the code/message/data
         * envelope; its ids are strings, read back as Long.
         */
        const val POSTS = """{"code":200,"message":"ok","data":{"posts":[{"post_id":"9","user_id":"42","username":"me",
            "user_avatar":null,"user_days_count":12,"section_id":"3","title":"T","content":"C","like_count":1,
            "reply_count":4,"view_count":5,"is_pinned":false,"is_locked":false,"is_liked":false,"status":"accepted",
            "created_at":"2026-01-01T00:00:00Z","updated_at":"2026-01-01T00:00:00Z"}],"has_more":false}}"""
    }
}
