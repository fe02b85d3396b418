/*
 * Runs the forum's favourites, notifications, user profile and own-content view models on the real
 * repositories and Retrofit, reading their state flows inside runBlocking with 60 s timeouts. Some
 * tests use the default TestServer, whose paths get canned answers through data or answers. Others
 * close it and use the server TestServer.standIn returns. Before building the view model, those
 * tests create real posts, replies and follows on it with postAs, under one or two accounts. net
 * is a var so that it can be swapped this way, and tearDown closes whichever server is current.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.tortelix.bridavik.data.forum.model.ForumMyContentItem
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.repository.forum.ForumFollowRepository
import com.tortelix.bridavik.repository.forum.ForumNotificationRepository
import com.tortelix.bridavik.repository.forum.ForumPostRepository
import com.tortelix.bridavik.repository.forum.ForumReplyRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.MainDispatcherRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The forum's own lists and profiles, favourites, notifications and follows, as their view models take them through the real repositories and Retrofit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForumListViewModelsTest {
    @get:Rule
    val main = MainDispatcherRule()
    private var net = TestServer()

    @After
    fun tearDown() = net.close()

    /**
     * One accepted post row; post_id is sent as a string and read back as a Long id, as the
     * asserted lists show.
     */
    private fun post(id: Int) = """{"post_id":"$id","user_id":"7","username":"u","section_id":"3","title":"T$id",
        "content":"C","like_count":0,"reply_count":0,"view_count":0,"is_liked":false,"status":"accepted",
        "created_at":"2026-01-01T00:00:00Z","updated_at":"2026-01-01T00:00:00Z"}"""

    @Test
    fun theNextPageOfFavouritesGoesBelowThoseShown() = runBlocking {
        net.signIn()
        // Pages by cursor. Without cursor 2 the answer is posts 1 and 2 with has_more true and
        // next_cursor 2; with it, posts 3 and 4 and no more.
        net.answers["/api/v1/forum/favorites"] = { request ->
            val secondPage = request.requestUrl?.queryParameter("cursor") == "2"
            val rows = if (secondPage) "${post(3)},${post(4)}" else "${post(1)},${post(2)}"
            val more = if (secondPage) """"has_more":false""" else """"has_more":true,"next_cursor":"2""""
            net.json(200, """{"code":200,"message":"ok","data":{"posts":[$rows],$more}}""")
        }
        val vm = ForumMyFavoritesViewModel(
            ForumPostRepository(
                net.retrofit.create(ForumApiService::class.java),
                net.prefs,
                NetworkErrorHandler(RuntimeEnvironment.getApplication()),
            ),
        )
        // The first page's loading flag is cleared after its cursor is kept.
        withTimeout(60_000) { vm.isLoading.first { !it } }

        // Asked only after the first load ends, so the cursor 2 kept from the first page is there
        // to send.
        vm.loadMore()

        // Four rows in order 1 to 4 mean the second page was appended below the first rather than
        // replacing it.
        val posts = withTimeout(60_000) { vm.posts.first { it.size == 4 } }
        assertEquals(listOf(1L, 2L, 3L, 4L), posts.map { it.id })
    }

    @Test
    fun aReplyToTheUsersPostIsANotificationThatReadingClears() = runBlocking {
        // A notification needs another account to reply to this user's post. So the server is
        // swapped, another account is registered through the third-party endpoint with its token
        // kept, and only then does the app's own account sign up.
        net.close()
        net = TestServer.standIn(signUp = false)
        val other = net.postAs("api/v1/users/third-party/register", """{"platform":"qq","uid":"b","nick_name":"B"}""")["access_token"].asString
        net.signUp()
        // The post is made with the app account's token from prefs, and the reply with the other
        // account's token.
        val postId = net.postAs("api/v1/forum/posts", """{"section_id":"1","title":"T","content":"C"}""", net.prefs.getAuthToken())["post_id"].asString
        net.postAs("api/v1/forum/posts/$postId/replies", """{"content":"加油"}""", other)
        val repository = ForumNotificationRepository(
            net.retrofit.create(ForumApiService::class.java),
            NetworkErrorHandler(RuntimeEnvironment.getApplication()),
        )
        val vm = ForumNotificationViewModel(repository, net.prefs)

        vm.refresh()

        withTimeout(60_000) { vm.isLoading.first { !it } }
        val shown = vm.notifications.value
        assertEquals(listOf("加油"), shown.map { it.contentSnippet })
        // The unread count is held by the repository, so it is read there: one reply gives 1.
        assertEquals(1, repository.unreadCount.value)
        // Marks the only notification read, then waits for the list to show it read before
        // checking the count fell to 0.
        vm.markAsRead(shown[0].id)
        withTimeout(60_000) { vm.notifications.first { it[0].isRead } }
        assertEquals(0, repository.unreadCount.value)
    }

    @Test
    fun followingAUserKeepsTheCountOfThoseTheyFollow() = runBlocking {
        net.close()
        net = TestServer.standIn(signUp = false)
        val other = net.postAs("api/v1/users/third-party/register", """{"platform":"qq","uid":"b","nick_name":"B"}""")
        net.signUp()
        // The other account follows the app's user first, so its following count is already 1
        // before the app user acts.
        net.postAs("api/v1/forum/users/${net.userId}/follow", "{}", other["access_token"].asString)
        val api = net.retrofit.create(ForumApiService::class.java)
        val errors = NetworkErrorHandler(RuntimeEnvironment.getApplication())
        // The profile shown is the other account's, with its id taken from the register answer's
        // user_id.
        val vm = ForumUserProfileViewModel(
            ForumPostRepository(api, net.prefs, errors),
            ForumFollowRepository(api, errors),
            net.prefs,
            SavedStateHandle(mapOf("userId" to other["user_id"].asString.toLong())),
        )
        withTimeout(60_000) { vm.profileFollowingCount.first { it == 1 } }

        // The app user follows the other account.
        vm.toggleFollow()

        // Waits for the follow request to end. The follower count becomes 1 for the app user,
        // while the following count stays 1, so the other account's own follow is kept.
        withTimeout(60_000) { vm.isFollowActionRunning.first { !it } }
        assertEquals(true, vm.isFollowing.value)
        assertEquals(1, vm.profileFollowerCount.value)
        assertEquals(1, vm.profileFollowingCount.value)
    }

    @Test
    fun anAcceptedReplyIsListedUnderItsOwnTabOnly() = runBlocking {
        net.close()
        // One account here, so the post and the reply are made with the same token from prefs.
        net = TestServer.standIn()
        val token = net.prefs.getAuthToken()
        val postId = net.postAs("api/v1/forum/posts", """{"section_id":"1","title":"T","content":"C"}""", token)["post_id"].asString
        net.postAs("api/v1/forum/posts/$postId/replies", """{"content":"R"}""", token)
        val api = net.retrofit.create(ForumApiService::class.java)
        val errors = NetworkErrorHandler(RuntimeEnvironment.getApplication())
        val vm = ForumMyContentViewModel(ForumPostRepository(api, net.prefs, errors), ForumReplyRepository(api, net.prefs, errors))

        vm.selectTab(ForumMyContentViewModel.Tab.Accepted)
        // Two items, the post and its reply, both accepted.
        val accepted = withTimeout(60_000) { vm.items.first { it.size == 2 } }
        vm.selectTab(ForumMyContentViewModel.Tab.Pending)
        // After switching to Pending and waiting for its load, the list is empty, so neither
        // accepted item is shown there.
        withTimeout(60_000) { vm.isLoading.first { !it } }

        // The reply comes first in the Accepted list, then the post; each item is read as a Reply
        // or, failing that, a Post.
        assertEquals(listOf("R", "C"), accepted.map { (it as? ForumMyContentItem.Reply)?.reply?.content ?: (it as ForumMyContentItem.Post).post.content })
        assertEquals(emptyList<ForumMyContentItem>(), vm.items.value)
    }

    /**
     * setMain is experimental coroutines API, hence the opt-in.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aPendingPostTheReviewAcceptsIsListedUnderAccepted() = runBlocking {
        // The audit poller's first 3 s wait runs in real time (the test dispatcher's delay waits for virtual time).
        Dispatchers.setMain(Dispatchers.Unconfined)
        net.signIn()
        // Post 9 with its status set to pending, so it shows in the tab the view model starts on.
        net.data["/api/v1/forum/posts"] = """{"posts":[${post(9).replace("accepted", "pending")}],"has_more":false}"""
        net.data["/api/v1/forum/replies/mine"] = """{"replies":[]}"""
        // The status endpoint reports post 9 accepted; it is this answer, not the posts list, that
        // moves the post.
        net.data["/api/v1/forum/content/status"] = """{"posts":[{"post_id":"9","status":"accepted"}],"replies":[]}"""
        val api = net.retrofit.create(ForumApiService::class.java)
        val errors = NetworkErrorHandler(RuntimeEnvironment.getApplication())
        val vm = ForumMyContentViewModel(ForumPostRepository(api, net.prefs, errors), ForumReplyRepository(api, net.prefs, errors))
        withTimeout(60_000) { vm.items.first { it.size == 1 } }
        // The poller's answer takes the post out of Pending.
        withTimeout(60_000) { vm.items.first { it.isEmpty() } }

        vm.selectTab(ForumMyContentViewModel.Tab.Accepted)
        withTimeout(60_000) { vm.isLoading.first { !it } }

        // The one Accepted row is the post itself, with id 9.
        assertEquals(listOf(9L), vm.items.value.map { (it as ForumMyContentItem.Post).post.id })
    }
}
