package com.tortelix.bridavik.data.im2.local.dao

import androidx.room.Dao
import com.tortelix.bridavik.data.im2.local.entity.Im2ConversationEntity
import kotlinx.coroutines.flow.Flow

/**
 * The locally cached IM conversations, table im2_conversations; Im2ConversationDao_Impl holds the
 * SQL.
 */
@Dao
interface Im2ConversationDao {
    suspend fun getConversation(conversationId: String): Im2ConversationEntity?

    /** Every cached conversation, pinned ones first, then the most recently active; emits on each change. */
    fun observeConversations(): Flow<List<Im2ConversationEntity>>

    /** Inserts or replaces each conversation by its id. */
    suspend fun upsertConversations(conversations: List<Im2ConversationEntity>)

    /** Keeps the row but marks the user as no longer joined. */
    suspend fun markConversationRemoved(conversationId: String)

    suspend fun getLatestSeq(conversationId: String): Long?

    /**
     * Moves the read position forward only; a lower readSeq changes nothing. Read to the latest seq,
     * no unread mention is left.
     */
    suspend fun updateReadSeqMonotonic(conversationId: String, readSeq: Long)
}
