/*
 * Launches the app on route mutual_aid against a TestServer and checks the badge counts the hub
 * shows. The first test writes IM conversations straight into the im2 database before launch.
 * After a tap, it reads the chosen pane back from DataStore. The second test replaces the
 * bootstrap reply in server.data before signing in. conversation() builds rows where only the id,
 * unread count and joined flag vary.
 */
package com.tortelix.bridavik.ui.features.mutualaid

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.data.im2.local.entity.Im2ConversationEntity
import com.tortelix.bridavik.di.Im2ProviderModule
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The mutual-aid hub (tab 互助聊天, route mutual_aid): unread chats show as a badge; the pane chosen is remembered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class MutualAidTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Starts with an empty reply map. Tests put bodies into server.data before signIn.
     */
    private val server = TestServer(mapOf())

    @After
    fun close() = server.close()

    @Test
    fun unreadChatsShowAndTheChosenPaneIsRemembered() {
        server.signIn()
        val im2 = Im2ProviderModule.provideIm2Database(app)
        runBlocking {
            // Only the joined conversation (3 unread) should count. The left one's 5 would turn
            // the badge into 8.
            im2.conversationDao().upsertConversations(listOf(conversation("joined", unread = 3, joined = true), conversation("left", unread = 5, joined = false)))
        }
        // The test's own handle is closed before launch. The app reads the rows it wrote.
        im2.close()
        StartedApp.launch("mutual_aid")
        // The list is read from the database off the main thread.
        OnScreen.assertShows("3")
        // Guards against the sum 3 + 5 that would include the left conversation.
        assertFalse(OnScreen.texts.toString(), "8" in OnScreen.texts)

        OnScreen.tap("群聊")

        // The first value emitted is the pane currently stored.
        val pane = { runBlocking { DataStoreMutualAidPaneStorage(app).observeLastPane().first() } }
        // Polls, since the tap's write finishes off the main thread.
        OnScreen.await { pane() == MutualAidPane.Im } // stored off the main thread
        assertEquals(MutualAidPane.Im, pane())
    }

    /** A bootstrap without forum_unread_count: its unread_count stands for the forum's, on the forum pane and the tab. */
    @Test
    fun theBootstrapUnreadCountStandsForTheForumsWhenNoForumCountIsGiven() {
        // Has unread_count 7 but no forum_unread_count. It must be set before signIn so the
        // bootstrap sees it.
        server.data["/api/v1/app/bootstrap"] = """{"server_time":null,"notifications":{"status":"ok","data":{"unread_count":7}}}"""
        server.signIn()

        StartedApp.launch("mutual_aid")

        OnScreen.assertShows("7")
    }

    /**
     * latestSeq equals the unread count and myReadSeq is 0. For unread = 3, the sequence gap (3 −
     * 0) matches unreadCount 3.
     */
    private fun conversation(id: String, unread: Int, joined: Boolean) = Im2ConversationEntity(
        conversationId = id, name = id, avatarThumbnailsJson = "[]", latestSeq = unread.toLong(), myReadSeq = 0,
        unreadCount = unread, hasMentionMe = false, hasMentionAll = false, lastMsgPreview = null, lastMsgSender = null,
        lastMsgAt = null, isPinned = false, pinnedAt = null, isMuted = false, muteUntil = null, isJoined = joined, updatedAt = 0,
    )
}
