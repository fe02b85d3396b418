/*
 * Runs real Retrofit services and OkHttp sockets against a mock server to check the exact requests
 * each job sends and how the replies are mapped or stored. The shared test server hands out queued
 * replies in order, and `takeRequest` returns the recorded requests in the same order, so each
 * test queues its replies before it acts. `signIn` leaves the token "access-1" in the shared
 * prefs, which the interceptors add. The IM tests combine HTTP, a WebSocket upgraded on the same
 * server and an in-memory Room database to check what ends up in the local cache.
 */
package com.tortelix.bridavik.network

import android.app.Application
import com.google.gson.JsonParser
import com.tortelix.bridavik.data.forum.dto.CreatePostRequestDto
import com.tortelix.bridavik.data.forum.toForumPosts
import androidx.room.Room
import com.tortelix.bridavik.data.im2.local.Im2Database
import com.tortelix.bridavik.data.im2.remote.Im2Api
import com.tortelix.bridavik.data.im2.remote.ws.Im2WebSocketManager
import com.tortelix.bridavik.data.im2.repository.Im2ConversationCoordinator
import com.tortelix.bridavik.data.im2.repository.Im2LocalSenderProvider
import com.tortelix.bridavik.data.im2.repository.Im2SendCoordinator
import com.tortelix.bridavik.repository.UserProfileDataStore
import com.tortelix.bridavik.data.im2.repository.Im2MessageApplier
import com.tortelix.bridavik.data.im2.repository.Im2MessagePager
import com.tortelix.bridavik.data.im2.repository.Im2RealtimeMessageConsumer
import com.tortelix.bridavik.data.im2.remote.ws.Im2WsConnectionState
import com.tortelix.bridavik.data.im2.remote.ws.ImWebSocketUrlBuilder
import com.tortelix.bridavik.data.im2.repository.Im2RealtimeGateway
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.start.TestServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/**
 * The requests the jobs send through the real Retrofit services, as the server expects them, and
 * their replies mapped into the app's models.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkJobsTest {
    private val net = TestServer()

    @After
    fun tearDown() = net.close()

    @Test
    fun thirdPartyLoginGoesThroughAuthRepositoryAndReportsTheServersRefusal() = runBlocking {
        // The same Retrofit instance fills all three service slots, so every call hits the mock
        // server.
        val repository = AuthRepository(
            net.retrofit, net.retrofit, net.retrofit,
            NetworkErrorHandler(RuntimeEnvironment.getApplication()), net.prefs,
        )
        // The first login gets the success reply and the second gets the 403 refusal.
        net.reply(200, """{"code":200,"message":"ok","data":{"user_id":7,"account":"wx_7","access_token":"a",
            "refresh_token":"r","access_expires_at":"x","refresh_expires_at":"y"}}""")
        net.reply(403, """{"code":40301,"message":"该账号已被封禁"}""")

        // The casts fail the test if either call returns the other result kind.
        val ok = repository.thirdPartyLogin("wechat", "open-id", "wx-token") as NetworkResult.Success
        val refused = repository.thirdPartyLogin("qq", "open-id", "qq-token") as NetworkResult.Error

        val request = net.server.takeRequest()
        assertEquals("/api/v1/users/third-party/login", request.path)
        val sent = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("wechat", sent["platform"].asString)
        assertEquals("open-id", sent["uid"].asString)
        assertEquals("wx-token", sent["third_party_access_token"].asString)
        assertEquals(7L, ok.data.userId)
        // The message in the server's error body becomes the user-facing message.
        assertEquals("该账号已被封禁", refused.error.userMessage)
        assertEquals(2, net.server.requestCount)
    }

    @Test
    fun forumPostIsSentWithTheTokenAndTheListingMapsIntoForumPosts() = runBlocking {
        net.signIn()
        val api = net.retrofit.create(ForumApiService::class.java)
        // The post id arrives as the string "9" and is mapped to the number 9.
        net.reply(200, """{"code":200,"message":"ok","data":{"post_id":"9","title":"T","content":"C","created_at":"2026-01-01T00:00:00Z","status":"pending"}}""")
        net.reply(200, """{"code":200,"message":"ok","data":{"posts":[{"post_id":"9","user_id":"42","username":"me",
            "user_avatar":null,"user_days_count":12,"section_id":"3","title":"T","content":"C","like_count":1,
            "reply_count":4,"view_count":5,"is_pinned":false,"is_locked":false,"is_liked":true,"status":"accepted",
            "created_at":"2026-01-01T00:00:00Z","updated_at":"2026-01-01T00:00:00Z"}],"has_more":false}}""")

        val created = api.createPost(CreatePostRequestDto("3", "T", "C")).body()!!.data
        // A null cursor is left out of the query string, and the service adds the default
        // `sort_by=time` (see the expected path below).
        val posts = api.getPosts(sectionId = 3, cursor = null, pageSize = 20).body()!!.data!!.posts.toForumPosts()

        val post = net.server.takeRequest()
        assertEquals("POST", post.method)
        assertEquals("/api/v1/forum/posts", post.path)
        // The token from `signIn` is added to the forum request.
        assertEquals("Bearer access-1", post.getHeader("Authorization"))
        val sent = JsonParser.parseString(post.body.readUtf8()).asJsonObject
        assertEquals("3", sent["section_id"].asString)
        assertEquals("T", sent["title"].asString)
        assertEquals(9L, created!!.postId)
        val listing = net.server.takeRequest()
        assertEquals("/api/v1/forum/posts?section_id=3&page_size=20&sort_by=time", listing.path)
        assertEquals(1, posts.size)
        // The string user id "42" becomes the number 42 in the forum post model.
        assertEquals(42L, posts[0].userId)
        assertEquals("me", posts[0].username)
        assertEquals(12, posts[0].userDaysCount)
        assertEquals(4, posts[0].replyCount)
        assertTrue(posts[0].isLiked)
    }

    @Test
    fun checkinUploadKeepsItsOwnTokenAndDropsTheAccountGuardHeader() = runBlocking {
        net.signIn()
        val api = net.retrofit.create(BehaviorDataApiService::class.java)
        net.reply(200, """{"code":200,"message":"ok","data":{"request_id":"req-1","request_result":"accepted"}}""")
        val json = """{"request_id":"req-1","submission_kind":"daily_checkin","local_date":"2026-01-02"}"""

        // The caller passes its own token and expected user id "42".
        val reply = api.submitCheckin("Bearer session-token", "42", json.toRequestBody("application/json".toMediaType()))

        val request = net.server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/v1/users/checkin-submissions", request.path)
        // The token passed by the caller is sent instead of the signed-in "access-1".
        assertEquals("Bearer session-token", request.getHeader("Authorization"))
        // The account guard header is taken off before the request leaves.
        assertNull(request.getHeader("X-Quittr-Expected-User-Id"))
        // The raw JSON body is sent byte for byte.
        assertEquals(json, request.body.readUtf8())
        assertEquals("accepted", reply.body()!!.data!!.requestResult)
    }

    @Test
    fun imSendGoesOverTheSocketAndFallsBackToHttpWhenItIsDown() = runBlocking {
        net.signIn()
        val context = RuntimeEnvironment.getApplication()
        // An in-memory database keeps the cache for this test only; it is closed at the end.
        val db = Room.inMemoryDatabaseBuilder(context, Im2Database::class.java).build()
        val api = net.retrofit.create(Im2Api::class.java)
        // The socket manager uses the same client, so the upgrade request goes through the same
        // interceptors.
        val manager = Im2WebSocketManager(net.client)
        val gateway = Im2RealtimeGateway(manager)
        val sender = Im2LocalSenderProvider({ "42" }, net.prefs, UserProfileDataStore(context))
        val coordinator = Im2SendCoordinator(api, db, db.conversationDao(), db.messageDao(), gateway, sender)

        // The socket is not yet connected, so this send must go over HTTP and receive this reply.
        net.reply(200, """{"code":200,"message":"ok","data":{"message_id":"m-1","seq":1,"created_at":1000}}""")
        assertTrue(coordinator.sendText("c-1", "在吗", "client-1").isSuccess)
        val post = net.server.takeRequest()
        assertEquals("POST", post.method)
        assertEquals("/api/v1/im/conversations/c-1/messages", post.path)
        // The client message id doubles as the idempotency key and as `client_msg_id` in the body.
        assertEquals("client-1", post.getHeader("Idempotency-Key"))
        val body = JsonParser.parseString(post.body.readUtf8()).asJsonObject
        assertEquals("client-1", body["client_msg_id"].asString)
        assertEquals("在吗", body["content"].asJsonObject["text"].asString)
        // The server's message id is written onto the local row found by client message id.
        assertEquals("m-1", db.messageDao().getByClientMsgId("client-1")!!.messageId)

        // Frames arrive on the server's socket thread; the blocking queue hands them to the test
        // thread.
        val received = java.util.concurrent.LinkedBlockingQueue<String>()
        net.server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                received.add(text)
                val clientMsgId = JsonParser.parseString(text).asJsonObject["data"].asJsonObject["client_msg_id"].asString
                // The fake server acknowledges each `message.send` with message id m-2 and seq 2
                // for the same client id.
                webSocket.send("""{"type":"message.send_ack","data":{"client_msg_id":"$clientMsgId","message_id":"m-2","seq":2,"created_at":2000}}""")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Completes the close handshake when the client disconnects.
                webSocket.close(1000, null)
            }
        }))
        manager.connect(ImWebSocketUrlBuilder.buildImWebSocketUrl(ApiBaseUrl.current()), "access-1")
        // The test waits (up to 60 s) for the connection so that the next send goes over the
        // socket, not HTTP.
        withTimeout(60_000) { manager.connectionState.first { it == Im2WsConnectionState.CONNECTED } }

        assertTrue(coordinator.sendText("c-1", "你好", "client-2", mentions = listOf("7")).isSuccess)

        // The upgrade is the second recorded request, after the HTTP post.
        val upgrade = net.server.takeRequest()
        assertEquals("/api/v1/im/ws", upgrade.path)
        assertEquals("Bearer access-1", upgrade.getHeader("Authorization"))
        // `take` blocks until the fake server has received the frame.
        val sent = JsonParser.parseString(received.take()).asJsonObject
        assertEquals("message.send", sent["type"].asString)
        assertEquals("c-1", sent["data"].asJsonObject["conversation_id"].asString)
        assertEquals("你好", sent["data"].asJsonObject["content"].asJsonObject["text"].asString)
        assertEquals("7", sent["data"].asJsonObject["content"].asJsonObject["mentions"].asJsonArray[0].asString)
        // After the acknowledgement the local row holds the server's id, seq 2 and status "sent".
        val acked = db.messageDao().getByClientMsgId("client-2")!!
        assertEquals("m-2", acked.messageId)
        assertEquals(2L, acked.seq)
        assertEquals("sent", acked.status)
        manager.disconnect()
        db.close()
    }

    @Test
    fun imConversationListAndAnIncomingMessageLandInTheLocalCache() = runBlocking {
        net.signIn()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Im2Database::class.java).build()
        val api = net.retrofit.create(Im2Api::class.java)
        // The joined list, with read seq 3 and no unread messages.
        net.reply(200, """{"success":true,"code":200,"data":{"conversations":[{"conversation":{"conversation_id":"g-1","name":"互助一群",
            "latest_seq":3,"updated_at":100,"category":"mutual_aid"},"myReadSeq":3,"unreadCount":0}],"hasMore":false}}""")
        // Open groups; g-2 is not joined, so it may appear only in the list of all conversations.
        net.reply(200, """{"success":true,"code":200,"data":{"groups":[{"conversationId":"g-2","name":"紧急求助群","isJoined":false,
            "latestSeq":0,"updatedAt":100,"category":"emergency"}],"hasMore":false}}""")
        val coordinator = Im2ConversationCoordinator(api, db, db.conversationDao())
        coordinator.refreshConversationList().getOrThrow()
        // Both sources land in the cache, but only g-1 counts as joined.
        assertEquals(listOf("g-1", "g-2"), coordinator.observeAllConversations().first().map { it.conversationId }.sorted())
        assertEquals(listOf("g-1"), coordinator.observeJoinedConversations().first().map { it.conversationId })
        // The first request is the joined list with limit 100.
        assertEquals("/api/v1/im/conversations?limit=100", net.server.takeRequest().path)

        net.server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                // Pushes a new message, seq 4, as soon as the socket opens; it mentions user "42".
                webSocket.send("""{"type":"message.new","data":{"conversation_id":"g-1","message_id":"m-4","seq":4,"payload_type":"text",
                    "sender":{"id":"7","nickname":"阿明"},"content":{"text":"@我 一起加油","mentions":["42"]},"created_at":2000}}""")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }
        }))
        val manager = Im2WebSocketManager(net.client)
        val gateway = Im2RealtimeGateway(manager)
        // The consumer starts before `connect` so it is already listening when the pushed frame
        // arrives; the lambda gives the own user id that mentions are checked against.
        Im2RealtimeMessageConsumer(gateway, Im2MessageApplier(db, db.conversationDao(), db.messageDao())) { "42" }.start()
        manager.connect(ImWebSocketUrlBuilder.buildImWebSocketUrl(ApiBaseUrl.current()), "access-1")

        // Waits until the pushed message has moved g-1's latest seq from 3 to 4.
        val conversation = withTimeout(60_000) {
            coordinator.observeJoinedConversations().first { it.single().latestSeq == 4L }.single()
        }
        // Seq 4 against read seq 3 leaves one unread message, and "42" in the mentions sets the
        // mention flag.
        assertEquals(1, conversation.unreadCount)
        assertTrue(conversation.hasMentionMe)
        assertEquals("@我 一起加油", conversation.lastMsgPreview)
        assertEquals("阿明", conversation.lastMsgSender)
        // The pager reads the cache, which holds only the pushed message.
        val messages = Im2MessagePager(api, db, db.conversationDao(), db.messageDao(), gateway).observeMessages("g-1").first()
        assertEquals(listOf(4L), messages.map { it.seq })
        manager.disconnect()
        db.close()
    }
}
