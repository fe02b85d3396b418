/*
 * Drives ForumEditReplyScreen in a plain Robolectric activity, with its view model built by hand
 * from the real ForumReplyRepository, a Retrofit ForumApiService and a SavedStateHandle holding
 * the reply and post ids. The server gets two canned answers: the first for the reply lookup, the
 * second for the resubmission. The test waits for the rejection reason to show, checks that blank
 * text disables the submit button, and then submits padded text. It then checks the values passed
 * to onSaved, and the requests the server recorded in the order they came.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import com.google.gson.JsonParser
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.repository.forum.ForumReplyRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Editing a reply that review turned down (route forum_edit_reply/{replyId}?postId). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForumEditReplyScreenTest {
    /**
     * An empty compose rule owns no activity, so the test builds one itself and sets the screen
     * there, while the rule still finds and acts on its nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val net = TestServer()

    @After
    fun tearDown() = net.close()

    @Test
    fun aRejectedReplyShowsItsReasonAndIsResubmittedWithTheEditedText() {
        net.signIn()
        // Answer to the reply lookup: reply 7 of post 3, status rejected, whose reject_reason is
        // expected on screen as 原因：含有广告 and whose content 旧内容 fills the text field.
        net.reply(200, """{"code":200,"message":"ok","data":{"replies":[{"reply_id":7,"post_id":3,"user_id":42,
            "username":"me","user_avatar":null,"user_days_count":5,"content":"旧内容","like_count":0,"is_liked":false,
            "status":"rejected","reject_reason":"含有广告","updated_at":"2026-12-01 10:00"}],"has_more":false}}""")
        // Answer to the PUT: the reply goes back to pending, and next_poll_after_ms 1500 reaches
        // onSaved as the third value of the triple.
        net.reply(200, """{"code":200,"message":"ok","data":{"reply_id":7,"post_id":3,"status":"pending","next_poll_after_ms":1500}}""")
        // The replyId and postId keys take the place of the route's arguments; 7 and 3 come back
        // as onSaved's first two values.
        val model = ForumEditReplyViewModel(
            ForumReplyRepository(
                net.retrofit.create(ForumApiService::class.java), net.prefs,
                NetworkErrorHandler(RuntimeEnvironment.getApplication()),
            ),
            SavedStateHandle(mapOf("replyId" to 7L, "postId" to 3L)),
        )
        // Stays null until onSaved runs; the wait after the click polls it.
        var saved: Triple<Long, Long, Long?>? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ForumEditReplyScreen(onNavigateBack = {}, onSaved = { r, p, poll -> saved = Triple(r, p, poll) }, model = model)
        }

        // fetchSemanticsNodes returns an empty list while nothing matches yet, so this polls for
        // up to 60 s without failing on the first miss.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("原因：含有广告").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("审核未通过，请修改后重新提交").assertExists()

        // A blank reply can't be sent.
        compose.onNodeWithText("旧内容").performTextReplacement("   ")
        // Three spaces count as blank text, so the button is disabled.
        compose.onNodeWithText("提交修改并重新审核").assertIsNotEnabled()

        // The field is found by the text it now holds, the three spaces set just before.
        compose.onNodeWithText("   ").performTextReplacement("  去掉了广告的新内容 ")
        // The spaces around the new text are not in the PUT body checked below, so the text is
        // trimmed before it is sent.
        compose.onNodeWithText("提交修改并重新审核").assertIsEnabled().performClick()
        // The result reaches the screen through the main looper, which the test runs itself.
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); saved != null }

        // 7 and 3 come from the SavedStateHandle and the server's answer, and 1500 from
        // next_poll_after_ms.
        assertEquals(Triple(7L, 3L, 1500L), saved)
        // Takes and drops the first recorded request, so the next one taken is the resubmission.
        net.server.takeRequest(60, TimeUnit.SECONDS) // the reply lookup
        val put = net.server.takeRequest(60, TimeUnit.SECONDS)!!
        assertEquals("PUT /api/v1/forum/replies/7", "${put.method} ${put.path}")
        assertEquals("去掉了广告的新内容", JsonParser.parseString(put.body.readUtf8()).asJsonObject["content"].asString)
    }
}
