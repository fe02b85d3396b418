/*
 * Runs forum tasks end to end in the started app against a live test server held by session. The
 * server is reached through session.retrofit for typed reads, and through postAs and get for raw
 * calls that take an optional token. Tests create other users by registering them and use their
 * access tokens to add posts, replies, likes and follows. The app is then launched at a forum
 * route and driven through OnScreen. Results are checked on the screen, through the current route
 * and its arguments, or on the server itself.
 */
package com.tortelix.bridavik.ui.features.forum

import android.net.Uri
import androidx.activity.ComponentActivity
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The forum: a post written through forum_create_post reaches the server stand-in and shows in forum_home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class ForumJobTest {
    /**
     * One test server per test; each test's users, posts and notifications exist only here.
     */
    private val session = TestServer.standIn()

    /**
     * Shuts the test server down after each test.
     */
    @After
    fun close() = session.close()

    @Test
    fun aWrittenPostIsPublishedAndListed() {
        // With a bound phone, 发布 publishes instead of sending the user to phone_verification, as
        // the second test shows.
        session.bindPhone()
        StartedApp.launch("forum_home")

        // Opens the editor, picks the section, then fills title (field 0) and content (field 1).
        OnScreen.tap("发帖")
        OnScreen.tap("求助")
        OnScreen.type(0, "第一天")
        OnScreen.type(1, "开始了")
        OnScreen.tap("发布")

        // awaitRoute returns the route it reached, so a post that never publishes fails this
        // check.
        assertEquals("forum_home", OnScreen.awaitRoute("forum_home"))
        OnScreen.assertShows("第一天")
        // Reads back what the server holds, not what the screen shows.
        val posts = runBlocking { session.retrofit.create(ForumApiService::class.java).getPosts(null, null, 20) }.body()!!.data!!.posts
        // The section picked by tapping 求助 must be stored as section 2.
        assertEquals(listOf(2L to "开始了"), posts.map { it.sectionId to it.content })
    }

    /**
     * A user without a bound phone is sent from 发布 to bind one; Back returns to the post as written. A wrong
     * code is refused; with the right one (the screen recreated in between) the user is back at the post, and it goes out.
     */
    @Test
    fun aUserWithoutABoundPhoneBindsOneAndThenPublishes() {
        // No bindPhone here, so 发布 must go to phone_verification.
        val app = StartedApp.launch("forum_home")
        OnScreen.tap("发帖")
        OnScreen.tap("求助")
        OnScreen.type(0, "第一天")
        OnScreen.type(1, "开始了")
        OnScreen.tap("发布")
        assertEquals("phone_verification", OnScreen.awaitRoute("phone_verification"))
        (app.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        OnScreen.assertShows("第一天", "开始了")
        OnScreen.tap("发布")

        assertEquals("phone_verification", OnScreen.awaitRoute("phone_verification"))
        // The phone number goes in field 0 and the code in field 1.
        OnScreen.type(0, "13800001111")
        OnScreen.tap("获取验证码")
        // Recreating between requesting and entering the code checks that the binding screen keeps
        // its state.
        StartedApp.recreate()
        // A code that the server did not issue, so binding is refused with a toast.
        OnScreen.type(1, "0000")
        OnScreen.tap("绑定")
        OnScreen.await { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("phone_verification", OnScreen.route)
        // The code the server issued for this number.
        OnScreen.type(1, session.phoneCode("13800001111"))
        OnScreen.tap("绑定")
        // After binding, the user is back on the post and publishes it.
        OnScreen.tap("发布")

        assertEquals("forum_home", OnScreen.awaitRoute("forum_home"))
        val posts = runBlocking { session.retrofit.create(ForumApiService::class.java).getPosts(null, null, 20) }.body()!!.data!!.posts
        // Only the content is compared: a single post means publishing happened once, after the
        // phone was bound.
        assertEquals(listOf("开始了"), posts.map { it.content })
    }

    @Test
    fun aSharedImageIsPublishedWithThePost() {
        session.bindPhone()
        // Four known bytes, so the upload can be compared byte for byte.
        val image = File.createTempFile("share", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)); deleteOnExit() }
        // Opens the editor already filled: section 2, text, and the file's URI as a shared image.
        StartedApp.launch(NavigationRoutes.Forum.getCreatePostRoute(sectionId = 2, prefillContent = "今天的截图", prefillImageUris = listOf(Uri.fromFile(image).toString())))

        OnScreen.tap("发布")

        // Read again on every call, so it can be polled.
        val held = { runBlocking { session.retrofit.create(ForumApiService::class.java).getPosts(null, null, 20) }.body()!!.data!!.posts }
        // The check polls until the server lists the post.
        OnScreen.await { held().isNotEmpty() } // the image is read from its file first
        val posts = held()
        val url = posts.single().imageUrls!!.single()
        // Downloads the stored image URL and expects the same four bytes that were shared.
        assertEquals(listOf<Byte>(1, 2, 3, 4), OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes().toList() })
    }

    @Test
    fun aReplyToTheUsersPostIsOpenedFromTheMessageTab() {
        // A post by the signed-in user, sent with that user's own token, so a reply to it notifies
        // them.
        val postId = session.postAs("api/v1/forum/posts", """{"section_id":"1","title":"T","content":"C"}""", session.prefs.getAuthToken())["post_id"].asString
        // A second user, registered to write the reply.
        val other = session.postAs("api/v1/users/third-party/register", """{"platform":"qq","uid":"b","nick_name":"B"}""")["access_token"].asString
        val replyId = session.postAs("api/v1/forum/posts/$postId/replies", """{"content":"加油"}""", other)["reply_id"].asString
        StartedApp.launch("forum_home")

        // The tab's label carries the unread count, which is 1 after the single reply.
        OnScreen.tap("消息 1")
        OnScreen.tap("加油")

        // The detail route with its scroll-to-reply argument, matched by its pattern.
        assertEquals("forum_post_detail/{postId}?scrollToReplyId={scrollToReplyId}", OnScreen.route)
        // The arguments must be the replied post and the reply itself, read as longs.
        assertEquals(listOf(postId.toLong(), replyId.toLong()), listOf("postId", "scrollToReplyId").map { OnScreen.backStackEntry.arguments!!.getLong(it) })
        // Opening the notification marks it read on the server, so no unread ones remain.
        val unread = runBlocking { session.retrofit.create(ForumApiService::class.java).getNotifications(1, 20, true) }.body()!!.data!!.unreadCount
        assertEquals(0, unread)
    }

    /** Another user's follow shows in the 消息 tab, and opening it shows the follower's profile. */
    @Test
    fun aFollowIsNotifiedAndOpensTheFollower() {
        // The register response carries both the new user's access_token and user_id.
        val other = session.postAs("api/v1/users/third-party/register", """{"platform":"qq","uid":"b","nick_name":"B"}""")
        // B follows the signed-in user, which gives one unread notification.
        session.postAs("api/v1/forum/users/${session.userId}/follow", "{}", other["access_token"].asString)
        StartedApp.launch("forum_home")

        OnScreen.tap("消息 1")
        OnScreen.tap("B 关注了你")

        assertEquals("forum_user_profile/{userId}", OnScreen.route)
        // The profile opened must be the follower's: B's user_id.
        assertEquals(other["user_id"].asLong, OnScreen.backStackEntry.arguments!!.getLong("userId"))
    }

    /** A notification that arrives while the 消息 tab shows its first pages (20 each) pushes the last one shown onto the next page: it is listed once. */
    @Test
    fun aNotificationArrivingBetweenPagesLeavesNoneListedTwice() {
        // Forty-one replies to the user's post give 41 notifications, newest first.
        val postId = session.postAs("api/v1/forum/posts", """{"section_id":"1","title":"T","content":"C"}""", session.prefs.getAuthToken())["post_id"].asString
        val other = session.postAs("api/v1/users/third-party/register", """{"platform":"qq","uid":"b","nick_name":"B"}""")["access_token"].asString
        val reply = { n: Int -> session.postAs("api/v1/forum/posts/$postId/replies", """{"content":"回复$n"}""", other) }
        (1..41).forEach { reply(it) }
        // Two pages of 20 show 回复41 down to 回复2, and 回复1 is left for page three.
        StartedApp.launch("forum_home")
        OnScreen.tap("消息 41")
        OnScreen.assertShows("回复41")

        // Notification 42 arrives on top, which moves 回复2 to position 41, the first slot of page
        // three.
        reply(42)
        OnScreen.scrollToEnd(3)

        // Reaching 回复1 shows that page three loaded, and a single 回复2 shows it was not listed
        // again.
        OnScreen.assertShows("回复1")
        assertEquals(1, OnScreen.texts.count { it == "回复2" })
    }

    /** Replies past the first pages (20 each) load as the user scrolls to the end of the post's replies. */
    @Test
    fun repliesPastTheFirstPageLoadAtTheEnd() {
        // Replies are written by another user so they are posted as that user.
        val other = session.postAs("api/v1/users/third-party/register", """{"platform":"qq","uid":"b","nick_name":"B"}""")["access_token"].asString
        val postId = session.postAs("api/v1/forum/posts", """{"section_id":"1","title":"T","content":"C"}""", other)["post_id"].asString
        // Forty-five replies load in pages of 20, 20 and 5, so 回复45 is only on the third page.
        repeat(45) { session.postAs("api/v1/forum/posts/$postId/replies", """{"content":"回复${it + 1}"}""", other) }
        StartedApp.launch(NavigationRoutes.Forum.getPostDetailRoute(postId.toLong()))
        OnScreen.assertShows("回复1")

        // Scrolls to the end of the replies so the later pages load.
        OnScreen.scrollToEnd(5)

        OnScreen.assertShows("回复45")
    }

    /** 最多回复 lists the posts by their replies, most first; 最热 counts likes too. */
    @Test
    fun mostRepliesListsThePostsByTheirReplies() {
        // Two posts by another user: one given two likes and one given one reply.
        val other = session.postAs("api/v1/users/third-party/register", """{"platform":"qq","uid":"b","nick_name":"B"}""")["access_token"].asString
        val liked = session.postAs("api/v1/forum/posts", """{"section_id":"1","title":"点赞多","content":"C"}""", other)["post_id"].asString
        val replied = session.postAs("api/v1/forum/posts", """{"section_id":"1","title":"回复多","content":"C"}""", other)["post_id"].asString
        // Both the other user and the signed-in user like it, for two likes in all.
        listOf(other, session.prefs.getAuthToken()).forEach { session.postAs("api/v1/forum/posts/$liked/like", "{}", it) }
        session.postAs("api/v1/forum/posts/$replied/replies", """{"content":"R"}""", other)
        StartedApp.launch("forum_home")
        // The two titles in the order they appear on screen.
        val order = { OnScreen.texts.filter { it == "点赞多" || it == "回复多" } }

        // 最热 puts the liked post first.
        OnScreen.tap("排序")
        OnScreen.tap("最热")
        // Waits for the re-sorted list before asserting.
        OnScreen.await { order() == listOf("点赞多", "回复多") }
        assertEquals(listOf("点赞多", "回复多"), order())
        OnScreen.tap("排序")
        // Sorted by replies, the post with one reply comes before the post with none.
        OnScreen.tap("最多回复")
        OnScreen.await { order() == listOf("回复多", "点赞多") }
        assertEquals(listOf("回复多", "点赞多"), order())
    }

    /** A reply written under a post (写评论…, then 发送) goes out to the server stand-in. */
    @Test
    fun aReplyWrittenUnderAPostIsPublished() {
        // Bound, so sending the reply is not sent to phone binding.
        session.bindPhone()
        val other = session.postAs("api/v1/users/third-party/register", """{"platform":"qq","uid":"b","nick_name":"B"}""")["access_token"].asString
        val postId = session.postAs("api/v1/forum/posts", """{"section_id":"1","title":"T","content":"C"}""", other)["post_id"].asString
        StartedApp.launch(NavigationRoutes.Forum.getPostDetailRoute(postId.toLong()))

        // Opens the reply box; its text field is then the first field on screen.
        OnScreen.tap("写评论…")
        OnScreen.type(0, "一起加油")
        OnScreen.tap("发送")

        // The raw replies response from the server, read again on each call.
        val held = { session.get("api/v1/forum/posts/$postId/replies") }
        OnScreen.await { "一起加油" in held() }
        // Passes the response body as the failure message.
        assertTrue(held(), "一起加油" in held())
    }
}
