/*
 * Checks two Im2Database DAO rules on a file-backed Room database. The read position only moves
 * forward, and the unread count and mention flags follow from it. History pages return messages
 * from before a given seq.
 */
package com.tortelix.bridavik.database

import androidx.room.Room
import com.tortelix.bridavik.data.im2.local.Im2Database
import com.tortelix.bridavik.data.im2.local.entity.Im2ConversationEntity
import com.tortelix.bridavik.data.im2.local.entity.Im2MessageEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Im2DatabaseTest {
    @Test
    fun readPositionOnlyMovesForwardAndHistoryPagesBeforeASeq() = runBlocking {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), Im2Database::class.java, "im2_database").build()
        val conversations = db.conversationDao()
        conversations.upsertConversations(listOf(Im2ConversationEntity(
            conversationId = "c1", name = "互助", avatarThumbnailsJson = "[]", latestSeq = 10, myReadSeq = 2, unreadCount = 8,
            hasMentionMe = true, hasMentionAll = true, lastMsgPreview = null, lastMsgSender = null, lastMsgAt = null,
            isPinned = false, pinnedAt = null, isMuted = false, muteUntil = null, isJoined = true, updatedAt = 1,
        )))
        // The move to 7 sticks and the later 4 is ignored. Unread becomes latestSeq 10 − 7 = 3,
        // and the mention flag stays set while unread messages remain.
        conversations.updateReadSeqMonotonic("c1", 7)
        conversations.updateReadSeqMonotonic("c1", 4)
        val read = conversations.getConversation("c1")!!
        assertEquals(7L, read.myReadSeq)
        assertEquals(3, read.unreadCount)
        assertEquals(true, read.hasMentionMe)
        // A mention is an unread one: reading to the latest seq leaves none.
        conversations.updateReadSeqMonotonic("c1", 10)
        assertEquals(listOf(false, false), conversations.getConversation("c1")!!.let { listOf(it.hasMentionMe, it.hasMentionAll) })

        val messages = db.messageDao()
        // Inserts five messages with seq 1 to 5, ignoring conflicts.
        messages.insertIgnoreAll((1L..5L).map { seq ->
            Im2MessageEntity("m$seq", "c1", seq, "text", null, "{}", "sent", null, createdAt = seq, updatedAt = null)
        })
        // With limit 2 before seq 4, the two closest earlier messages, 2 and 3, come back. They
        // are sorted here because the DAO's order is not part of the check.
        assertEquals(listOf(2L, 3L), messages.getMessagesBefore("c1", seq = 4, limit = 2).map { it.seq }.sorted())
        db.close()
    }
}
