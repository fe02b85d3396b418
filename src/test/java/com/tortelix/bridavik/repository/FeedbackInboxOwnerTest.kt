/*
 * Exercises FeedbackInboxOwner over a real FeedbackRepository whose Retrofit points at
 * TestServer's mock server. Replies are queued with net.reply in the order the owner will make its
 * requests. selectAccount picks the account whose state the owner exposes. refresh,
 * refreshConversation, markConversationRendered and sendMessage then update owner.state. The
 * unread total is also kept in SharedPreferencesFeedbackUnreadCache, so a newly built owner shows
 * it on selectAccount. Each test checks both owner.state and the requests recorded by the server
 * through takeRequest.
 */
package com.tortelix.bridavik.repository

import com.google.gson.JsonParser
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.start.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The feedback inbox: the list and its unread total from the server, kept per account, and a
 * conversation reported read once its owner has seen it.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackInboxOwnerTest {
    /**
     * A new server per test. Queued replies are consumed in order, so each test queues one reply
     * per request the owner is expected to make.
     */
    private val net = TestServer()
    private val app = RuntimeEnvironment.getApplication()
    private val repository = FeedbackRepository(net.retrofit, NetworkErrorHandler(app))
    private val owner = FeedbackInboxOwner(repository, SharedPreferencesFeedbackUnreadCache(app))

    @After
    fun tearDown() = net.close()

    /**
     * One feedback summary as JSON with the given id and unread count. Its version is fixed at 3,
     * which the stale-version test reads back after the reload.
     */
    private fun summary(id: String, unread: Int) = """{"id":"$id","content":"c","feedback_type":"bug","reply_channel":"in_app",
        "lifecycle_status":"open","action_owner":"user","version":3,"unread_count":$unread,"last_message_at":null,
        "resolved_at":null,"conversation_locked_at":null,"created_at":"2025-05-01T10:00:00Z",
        "updated_at":"2025-05-01T10:00:00Z","is_owner":true}"""

    @Test
    fun refreshListsTheAccountsFeedbackAndRemembersItsUnreadTotal() = runBlocking {
        net.signIn(userId = "42")
        owner.selectAccount("42")
        // The reply reports page 1 of a 21-item total at 20 per page. The test expects nextPage 2
        // from it.
        net.reply(200, """{"items":[${summary("f1", 2)},${summary("f2", 0)}],"page":1,"page_size":20,"total":21,"total_unread_count":2}""")
        owner.refresh()
        assertEquals(listOf("f1", "f2"), owner.state.value.items.map { it.id })
        assertEquals(2, owner.state.value.totalUnreadCount)
        assertEquals(2, owner.state.value.nextPage)
        // The first recorded request shows refresh asks for page 1 at page size 20.
        assertEquals("/api/v1/feedback?page=1&page_size=20", net.server.takeRequest().path)

        // Another account sees nothing of it; coming back shows the remembered total before any refresh.
        owner.selectAccount("7")
        // Switching to account 7 empties the visible list and total at once, without any request.
        assertEquals(emptyList<Any>(), owner.state.value.items)
        assertEquals(0, owner.state.value.totalUnreadCount)
        // A new owner over a new cache object on the same application reads the total 2 stored for
        // account 42 before any network call.
        val later = FeedbackInboxOwner(repository, SharedPreferencesFeedbackUnreadCache(app))
        later.selectAccount("42")
        assertEquals(2, later.state.value.totalUnreadCount)
    }

    @Test
    fun aRenderedConversationIsMarkedReadUpToItsNewestMessageOnce() = runBlocking {
        net.signIn(userId = "42")
        owner.selectAccount("42")
        net.reply(200, """{"items":[${summary("f1", 2)}],"page":1,"page_size":20,"total":1,"total_unread_count":2}""")
        owner.refresh()
        // Two messages, m1 from the user and m2 from staff. m2 has the later created_at and is the
        // one the read cursor must point at.
        net.reply(200, """{"feedback":${summary("f1", 2)},"has_more":false,"messages":[
            {"id":"m1","sender_type":"user","sender_display_name":"me","content":"a","client_request_id":null,"created_at":"2025-05-01T10:00:00Z"},
            {"id":"m2","sender_type":"staff","sender_display_name":"s","content":"b","client_request_id":null,"created_at":"2025-05-01T11:00:00Z"}]}""")
        owner.refreshConversation("f1")
        net.reply(200, """{"feedback_id":"f1","unread_count":0}""")
        // Called twice, but only one read reply is queued. The request count below shows the
        // second call sends nothing.
        owner.markConversationRendered("f1")
        owner.markConversationRendered("f1")

        // Skips the list and conversation requests to reach the read request.
        net.server.takeRequest()
        net.server.takeRequest()
        val read = net.server.takeRequest()
        assertEquals("/api/v1/feedback/f1/read", read.path)
        assertEquals("m2", JsonParser.parseString(read.body.readUtf8()).asJsonObject["last_read_message_id"].asString)
        // Three requests in all: list, conversation and a single read.
        assertEquals(3, net.server.requestCount)
        // After the read reply of 0, the inbox total, the item's unread count and the conversation
        // cursor all reflect the read.
        assertEquals(0, owner.state.value.totalUnreadCount)
        assertEquals(0, owner.state.value.items.single().unreadCount)
        assertEquals("m2", owner.state.value.conversations["f1"]?.acknowledgedCursor)
        assertNull(owner.state.value.conversations["f1"]?.error)
    }

    @Test
    fun aMessageOnAStaleVersionFailsAndReloadsTheConversation() = runBlocking {
        net.signIn(userId = "42")
        owner.selectAccount("42")
        // First the 409 for the send, then the conversation reply the owner fetches after that
        // failure.
        net.reply(409, """{"code":409,"message":"反馈已更新，请刷新后重试","data":null}""")
        net.reply(200, """{"feedback":${summary("f1", 0)},"has_more":false,"messages":[]}""")
        // Sent against version 2, while the server's summary carries version 3.
        val result = owner.sendMessage("f1", 2, "r1", "补充", null)

        assertEquals(409, (result as FeedbackOperationResult.Failure).httpCode)
        assertEquals("/api/v1/feedback/f1/messages", net.server.takeRequest().path)
        assertEquals("/api/v1/feedback/f1/conversation?limit=100", net.server.takeRequest().path)
        // The reloaded conversation carries the server's version 3.
        assertEquals(3L, owner.state.value.conversations["f1"]?.conversation?.feedback?.version)
    }

    @Test
    fun aScreenshotOverTwoMiBIsNotLoaded() = runBlocking {
        net.signIn(userId = "42")
        // 2_097_152 bytes is exactly 2 × 1024 × 1024. The second reply is one byte more.
        net.reply(200, "x".repeat(2_097_152))
        net.reply(200, "x".repeat(2_097_153))
        // The first body is returned whole, and the second, one byte over, yields null.
        assertEquals(2_097_152, owner.getScreenshot("f1", "original")?.size)
        assertNull(owner.getScreenshot("f1", "original"))
        // Only the first request's path is checked: the screenshot URL is built from the feedback
        // id and the variant name.
        assertEquals("/api/v1/feedback/f1/screenshots/original", net.server.takeRequest().path)
    }
}
