package com.tortelix.bridavik.ui.features.forum

import androidx.compose.ui.semantics.SemanticsActions
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A post's 点赞, 收藏 and 关注 tapped one after the other while the server answers neither yet; a hidden reply's appeal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class ForumPostActionsJobTest {
    private var likesRefused = true
    private val server = TestServer(mapOf(
        "/api/v1/forum/posts/5" to """{"post_id":"5","user_id":"7","section_id":"1","title":"T","content":"C","image_urls":[],
            "view_count":1,"created_at":"2026-12-01T08:00:00Z","updated_at":"2026-12-01T08:00:00Z","username":"B","user_avatar":null,
            "user_days_count":0,"author_follower_count":0,"is_author_followed":false,"like_count":0,"is_liked":false,"favorite_count":0,
            "is_favorited":false,"reply_count":0,"human_reply_count":0,"ai_care_reply_count":0,"is_pinned":false,"is_locked":false,"status":"accepted"}""",
        "/api/v1/forum/posts/5/replies" to """{"replies":[],"page_size":20,"has_more":false,"next_cursor":null}""",
    )).apply {
        // 点赞 is refused until likesRefused is cleared, 收藏's withdrawal and 关注 always; the rest taken.
        val refused = json(500, """{"code":500,"message":"服务器繁忙","data":null}""")
        val taken = json(200, """{"code":200,"message":"ok","data":{"message":"ok"}}""")
        answers["/api/v1/forum/posts/5/like"] = { if (likesRefused) refused else taken }
        answers["/api/v1/forum/posts/5/favorite"] = { if (it.method == "DELETE") refused else taken }
        answers["/api/v1/forum/users/7/follow"] = { refused }
    }

    @After
    fun close() = server.close()

    /** The count shown beside [action] in the post's bottom bar. */
    private fun count(action: String) = OnScreen.texts.zipWithNext().first { it.first == action }.second

    /** Taps [first], then [second] before either reply comes, as two quick taps do on a slow network; lets both replies land. */
    private fun tapBoth(first: String, second: String) {
        val paths = mapOf("点赞" to "posts/5/like", "收藏" to "posts/5/favorite", "关注" to "users/7/follow")
        val sent = { listOf(first, second).map { server.sent("/api/v1/forum/" + paths[it]).size } }
        val before = sent()
        OnScreen.tap(first, settle = false)
        OnScreen.tap(second, settle = false)
        OnScreen.await { sent().zip(before).all { (now, then) -> now > then } }
        StartedApp.settle()
    }

    /** A tap the server refused is undone alone: the other action, tapped meanwhile and taken by the server, stays. */
    @Test
    fun aRefusedTapLeavesTheOtherActionTappedMeanwhile() {
        server.signIn()
        StartedApp.launch(NavigationRoutes.Forum.getPostDetailRoute(5L))
        OnScreen.assertShows("点赞", "收藏")

        tapBoth("点赞", "收藏")
        assertEquals(listOf("0", "1"), listOf(count("点赞"), count("收藏")))

        likesRefused = false
        tapBoth("收藏", "点赞")
        assertEquals(listOf("1", "1"), listOf(count("点赞"), count("收藏")))

        tapBoth("关注", "点赞")
        assertEquals("0", count("点赞"))
        OnScreen.assertShows("关注")
    }

    /** The user's own reply that review hid offers 申诉; the sheet it opens sends the appeal for that reply. */
    @Test
    fun aHiddenReplyOfTheUsersOwnIsAppealed() {
        server.data["/api/v1/forum/posts/5/replies"] = """{"replies":[{"reply_id":9,"post_id":5,"user_id":42,"username":"A","user_avatar":null,
            "user_days_count":0,"content":"我的回复","like_count":0,"is_liked":false,"status":"rejected","can_appeal":true,
            "created_at":"2026-12-01T08:00:00Z"}],"page_size":20,"has_more":false,"next_cursor":null}"""
        server.data["/api/v1/forum/replies/9/appeals"] = """{"appeal_id":"1"}"""
        server.signIn()
        StartedApp.launch(NavigationRoutes.Forum.getPostDetailRoute(5L))

        // 申诉 is a link inside the card's long-press area, which OnScreen.tap would press: its own click is taken.
        OnScreen.assertShows("申诉")
        StartedApp.windowRoots().flatMap { StartedApp.nodes(it) }.map { it.second }.last { StartedApp.label(it) == "申诉" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        OnScreen.assertShows("提交复核申请")
        OnScreen.type(0, "误判")
        OnScreen.tap("提交复核申请")

        OnScreen.await { "申诉" !in OnScreen.texts }
        assertFalse("申诉" in OnScreen.texts)
        assertEquals("误判", server.body("/api/v1/forum/replies/9/appeals")["reason"].asString)
    }
}
