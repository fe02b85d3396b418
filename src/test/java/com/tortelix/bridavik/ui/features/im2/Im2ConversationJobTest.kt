package com.tortelix.bridavik.ui.features.im2

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.MainActivity
import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator
import com.tortelix.bridavik.data.im2.remote.Im2Api
import com.tortelix.bridavik.data.models.RegisterData
import com.tortelix.bridavik.data.im2.repository.Im2GroupRemoteDataSource
import com.tortelix.bridavik.data.im2.remote.ws.Im2WebSocketManager
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import androidx.room.Room
import com.tortelix.bridavik.data.im2.local.Im2Database
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import okhttp3.WebSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The IM group chat: a message sent in im2_conversation/{id} goes out to the server stand-in and shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class Im2ConversationJobTest {
    private val session = TestServer.standIn()

    @After
    fun close() = session.close()

    @Test
    fun aSentMessageGoesOutAndShows() {
        openJoined()

        OnScreen.type(0, "大家好")
        OnScreen.tap("发送")

        OnScreen.assertShows("大家好")
        OnScreen.await { "大家好" in held() } // sent through the socket
        assertTrue(held(), "大家好" in held())
    }

    /** Binds a phone, joins g-1 and starts the app at [route] (g-1's conversation unless told). */
    private fun openJoined(route: String = "im2_conversation/g-1?conversationName=互助一群"): StartedApp {
        session.bindPhone()
        runBlocking { session.retrofit.create(Im2Api::class.java).joinGroup("g-1") }
        return StartedApp.launch(route)
    }

    /** Sends [json] to [group] as the member [other] (another user signed up on the stand-in). */
    private fun postAs(other: RegisterData, group: String, json: String) {
        session.postAs("api/v1/im/conversations/$group/messages", json, other.accessToken)
    }

    /** The messages the server stand-in holds in [group]. */
    private fun held(group: String = "g-1"): String = session.get("api/v1/im/conversations/$group/messages")

    /**
     * A send the server refuses (the user left the group after the screen opened) gets an error
     * frame, not an ack, on the socket; after the wait the HTTP send is refused too, and the message
     * is marked failed, to be resent by hand, with its text back in the composer.
     */
    @Test
    fun aRefusedSendIsMarkedFailedAndItsTextKept() {
        session.bindPhone()
        val api = session.retrofit.create(Im2Api::class.java)
        runBlocking { api.joinGroup("g-1") }
        StartedApp.launch("im2_conversation/g-1?conversationName=互助一群")
        runBlocking { api.leaveGroup("g-1") }

        OnScreen.type(0, "大家好")
        OnScreen.tap("发送")
        // Past the socket's 5 s wait for an ack.
        OnScreen.assertShows("发送失败，点击重试")
        assertEquals(OnScreen.texts.toString(), 2, OnScreen.texts.count { it == "大家好" })
    }

    /**
     * The group's name reaches the conversation's title as the list handed it on: the route
     * builder encodes it once and navigation decodes it once, so a '+' or '%' in it stays.
     */
    @Test
    fun aGroupNameWithPlusOrPercentShowsAsGiven() {
        openJoined(NavigationRoutes.Im2.getConversationRoute("g-1", "C++ 互助 100%"))

        OnScreen.assertShows("C++ 互助 100%")
    }

    /** The emergency list opens a group with autoSendMessage; the screen hands it on while the first screen still loads. */
    @Test
    fun anAutoSendMessageGoesOutOnceTheConversationHasLoaded() {
        openJoined("im2_conversation/g-1?conversationName=g&autoSendMessage=help-now")

        OnScreen.await { "help-now" in held() }
        assertTrue(held(), "help-now" in held())
    }

    /**
     * Group info works on the conversation's own view model: back from it leaves the conversation
     * active (the realtime coordinator catches it up after a reconnect), as no second view model
     * made for the sub-page clears it on the way out.
     */
    @Test
    fun backFromGroupInfoKeepsTheConversationActive() {
        val app = openJoined()

        OnScreen.tap("群详情")
        assertEquals(NavigationRoutes.Im2.GROUP_INFO, OnScreen.route)
        OnScreen.tap("<")
        assertEquals(NavigationRoutes.Im2.CONVERSATION, OnScreen.route)

        val coordinator = (app.activity as MainActivity).im2RealtimeCoordinator
        val active = Im2RealtimeCoordinator::class.java.getDeclaredField("activeConversationId").apply { isAccessible = true }
        assertEquals("g-1", active.get(coordinator))
    }

    /**
     * A group opened from the chat list is read to its latest message, and back returns to the
     * list, where a message to all that comes later shows unread, as one that mentions the user
     * ([有人@我]). Opened again (the message then stored), the group is read to it: the server hears
     * the read, and the local row loses its count and its @ flags.
     */
    @Test
    fun aGroupReadFromTheListShowsLaterMessagesUnreadThere() {
        val api = session.retrofit.create(Im2Api::class.java)
        runBlocking { api.joinGroup("g-1") }
        session.post("api/v1/im/conversations/g-1/messages", """{"client_msg_id":"c-1","content":{"text":"早上好"}}""")
        val other = session.signUp("open-3")
        runBlocking { api.joinGroup("g-1") }
        session.signUp("open-2")
        runBlocking { api.joinGroup("g-1") }
        StartedApp.launch(NavigationRoutes.Im2.CONVERSATION_LIST)
        OnScreen.tap("互助一群")
        OnScreen.tap("返回")
        assertEquals(NavigationRoutes.Im2.CONVERSATION_LIST, OnScreen.route)

        val mentionAll = """{"client_msg_id":"c-2","content":{"text":"晚上好","mentions":["0"]}}"""
        postAs(other, "g-1", mentionAll)
        OnScreen.assertShows("[有人@我] 阿明: 晚上好", "1") // the message comes through the socket

        OnScreen.tap("互助一群")
        // The read is sent and stored off the main thread.
        val heard = { runBlocking { api.getConversations().body()!!.data!!.conversations!!.single() }.let { listOf<Any?>(it.myReadSeq, it.unreadCount) } }
        OnScreen.await { heard() == listOf<Any?>(2L, 0) }
        assertEquals(listOf<Any?>(2L, 0), heard())
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), Im2Database::class.java, "im2_database").build()
        val local = { runBlocking { db.conversationDao().getConversation("g-1")!! }.let { listOf<Any?>(it.unreadCount, it.hasMentionMe, it.hasMentionAll) } }
        OnScreen.await { local() == listOf<Any?>(0, false, false) }
        assertEquals(listOf<Any?>(0, false, false), local().also { db.close() })
    }

    /**
     * 还是忍不住 on the SOS flow's last page opens the emergency list, which leaves the back stack
     * as a group opens with the help message; back from the group goes to the mutual-aid IM pane,
     * where a later message from another member shows unread (the group no longer active).
     */
    @Test
    fun aGroupOpenedFromTheEmergencyListShowsLaterMessagesUnreadAfterBack() {
        val api = session.retrofit.create(Im2Api::class.java)
        val other = session.signUp("open-3")
        runBlocking { api.joinGroup("g-2") }
        session.signUp("open-2")
        session.bindPhone()
        StartedApp.launch("emergency_top_activities")
        OnScreen.tap("还是忍不住")
        OnScreen.tap("紧急求助群")
        OnScreen.await { "紧急求助" in held("g-2") }
        OnScreen.tap("返回")
        assertEquals("mutual_aid", OnScreen.route)

        postAs(other, "g-2", """{"client_msg_id":"o-1","content":{"text":"还在吗"}}""")
        OnScreen.assertShows("阿明: 还在吗", "1")
    }

    /**
     * More messages than one page came while the conversation was closed: opened again, it
     * catches up page by page to the server's latest, each message stored once.
     */
    @Test
    fun messagesMissedWhileClosedAreCaughtUpToTheLatest() {
        session.bindPhone()
        runBlocking { session.retrofit.create(Im2Api::class.java).joinGroup("g-1") }
        session.post("api/v1/im/conversations/g-1/messages", """{"client_msg_id":"c-0","content":{"text":"早上好"}}""")
        StartedApp.launch("im2_conversation/g-1?conversationName=互助一群")
        StartedApp.close()
        repeat(120) { session.post("api/v1/im/conversations/g-1/messages", """{"client_msg_id":"d-$it","content":{"text":"晚上好 $it"}}""") }

        StartedApp.launch("im2_conversation/g-1?conversationName=互助一群")

        OnScreen.await { storedSeqs().size == 121 }
        assertEquals((1L..121L).toList(), storedSeqs())
    }

    /** The seqs of g-1's messages in the app's IM store, in order (where the page's list reads them). */
    private fun storedSeqs(): List<Long> {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), Im2Database::class.java, "im2_database").build()
        val stored = runBlocking { db.messageDao().getLatestMessages("g-1", 500) }
        db.close()
        return stored.map { it.seq }.sorted()
    }

    /**
     * The socket drops while the conversation is open and more than a page of messages comes from
     * another member meanwhile: after the reconnect, the conversation catches up page by page to
     * the latest, each message once and in order.
     */
    @Test
    fun messagesMissedWhileTheSocketWasDownAreCaughtUpToTheLatest() {
        val api = session.retrofit.create(Im2Api::class.java)
        val other = session.signUp("open-3")
        runBlocking { api.joinGroup("g-1") }
        session.signUp("open-2")
        runBlocking { api.joinGroup("g-1") }
        session.post("api/v1/im/conversations/g-1/messages", """{"client_msg_id":"c-0","content":{"text":"早上好"}}""")
        val app = StartedApp.launch("im2_conversation/g-1?conversationName=互助一群")
        val coordinator = (app.activity as MainActivity).im2RealtimeCoordinator
        fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        val socket = field(coordinator, "wsManager") as Im2WebSocketManager
        OnScreen.await { socket.isConnected() }

        // The coordinator reconnects under this lock, so only once all have come.
        synchronized(field(coordinator, "reconnectLock")) {
            (field(socket, "webSocket") as WebSocket).cancel()
            repeat(120) {
                postAs(other, "g-1", """{"client_msg_id":"d-$it","content":{"text":"晚上好 $it"}}""")
            }
        }
        OnScreen.await { storedSeqs().size == 121 }

        assertEquals((1L..121L).toList(), storedSeqs())
    }

    /** The list's 我的群 header shows the server's quota of the app's "chat" category (joined/limit). */
    @Test
    fun theGroupListShowsHowManyChatGroupsAreJoined() {
        openJoined("im2_conversation_list")

        OnScreen.assertShows("1/2")
    }

    /** A join the server refuses reports the server's reason, which the app reads as error.message. */
    @Test
    fun aRefusedJoinGivesTheServersReason() {
        session.bindPhone()
        val groups = Im2GroupRemoteDataSource(session.retrofit.create(Im2Api::class.java))

        val refused = runBlocking { groups.joinGroup("g-gone") }

        assertEquals("会话不存在", refused.exceptionOrNull()?.message)
    }

    /** 删除并退出 on the group's info page, confirmed, takes the user out of the group on the server (the 我的群 quota counts it no more). */
    @Test
    fun leavingTheGroupFromItsInfoPageLeavesItOnTheServer() {
        openJoined()

        OnScreen.tap("群详情")
        OnScreen.tap("删除并退出")
        OnScreen.tap("确定")

        val joined = { runBlocking { session.retrofit.create(Im2Api::class.java).getGroupQuota() }.body()!!.data!!.categories!!.single { it.category == "chat" }.current }
        OnScreen.await { joined() == 0 }
        assertEquals(0, joined())
    }
}
