package com.tortelix.bridavik.network

import android.app.Application
import com.tortelix.bridavik.data.forum.dto.CreatePostRequestDto
import com.tortelix.bridavik.data.forum.dto.CreateReplyRequestDto
import com.tortelix.bridavik.data.forum.toForumReplies
import com.tortelix.bridavik.data.im2.remote.Im2Api
import com.tortelix.bridavik.data.im2.remote.ws.Im2WebSocketManager
import com.tortelix.bridavik.data.im2.remote.ws.Im2WsConnectionState
import com.tortelix.bridavik.data.im2.remote.ws.ImWebSocketUrlBuilder
import com.tortelix.bridavik.data.im2.repository.Im2RealtimeGateway
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.network.api.LeaderboardApiService
import com.tortelix.bridavik.network.api.UpdateHealthValueRequest
import com.tortelix.bridavik.network.api.UserApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.llm.LlmChatRequest
import com.tortelix.bridavik.network.llm.LlmMessage
import com.tortelix.bridavik.network.llm.LlmStreamEvent
import com.tortelix.bridavik.network.llm.LlmStreamService
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.start.TestServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * One user's session through the app's own network code against the server stand-in of
 * stubs/server, started as its README says: sign-up, scores and the leaderboard computed from them,
 * a check-in, a forum thread, an IM message round trip and the AI coach's stream.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInServerSessionTest {
    private val net = TestServer.standIn(signUp = false)

    @After
    fun stopServer() = net.close()

    @Test
    fun aSessionFromSignUpToChatRunsAgainstTheStandIn() = runBlocking {
        val retrofit = net.retrofit
        val auth = AuthRepository(retrofit, retrofit, retrofit, NetworkErrorHandler(RuntimeEnvironment.getApplication()), net.prefs)
        val session = net.signUp()
        val again = (auth.thirdPartyLogin("wechat", "open-1", "wx-token") as NetworkResult.Success).data
        assertEquals(session.userId, again.userId)

        retrofit.create(UserApiService::class.java).updateHealthValue(UpdateHealthValueRequest(37))
        val board = retrofit.create(LeaderboardApiService::class.java).getHealthValueLeaderboard().body()!!.data!!
        assertEquals(session.userId, board.userRank!!.userId)
        assertEquals(37, board.userRank!!.value)

        val checkin = """{"request_id":"req-1","submission_kind":"daily_checkin","local_date":"2026-01-02"}"""
        val accepted = retrofit.create(BehaviorDataApiService::class.java).submitCheckin(
            "Bearer ${session.accessToken}", session.userId.toString(), checkin.toRequestBody("application/json".toMediaType()),
        ).body()!!.data!!
        assertEquals("accepted", accepted.requestResult)

        val forum = retrofit.create(ForumApiService::class.java)
        val post = forum.createPost(CreatePostRequestDto("1", "第一天", "开始了")).body()!!.data!!
        forum.createReply(post.postId, CreateReplyRequestDto("加油"))
        val replies = forum.getReplies(post.postId, cursor = null, pageSize = 20).body()!!.data!!.replies.toForumReplies()
        assertEquals(listOf("加油"), replies.map { it.content })
        assertEquals(1, replies[0].userDaysCount)

        val im = retrofit.create(Im2Api::class.java)
        assertTrue(im.joinGroup("g-1").isSuccessful)
        val manager = Im2WebSocketManager(net.client)
        manager.connect(ImWebSocketUrlBuilder.buildImWebSocketUrl(ApiBaseUrl.current()), net.prefs.getAuthToken())
        withTimeout(60_000) { manager.connectionState.first { it == Im2WsConnectionState.CONNECTED } }
        val ack = Im2RealtimeGateway(manager).awaitSendAck("g-1", "大家好", "client-1")!!
        val fetched = im.fetchMessages("g-1", afterSeq = 0).body()!!.data!!.messages!!
        assertEquals(listOf(ack.messageId), fetched.map { it.messageId })
        assertEquals("大家好", fetched[0].content!!.text)
        manager.disconnect()

        val events = LlmStreamService(net.client).streamChat(LlmChatRequest(listOf(LlmMessage("user", "睡不着")))).toList()
        assertTrue(events.first() is LlmStreamEvent.Conversation)
        assertEquals("收到：睡不着", events.filterIsInstance<LlmStreamEvent.MessageChunk>().joinToString("") { it.content })
        assertEquals(LlmStreamEvent.End, events.last())
    }
}
