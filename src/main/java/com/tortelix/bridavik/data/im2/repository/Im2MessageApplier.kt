package com.tortelix.bridavik.data.im2.repository

import androidx.room.withTransaction
import com.tortelix.bridavik.data.im2.local.Im2Database
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao
import com.tortelix.bridavik.data.im2.mapper.buildPreview
import com.tortelix.bridavik.data.im2.mapper.resolveMentionFlags
import com.tortelix.bridavik.data.im2.mapper.toEntity
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsMessageNewDataDto
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Writes a message.new event into the local cache: the message itself (replacing the optimistic
 * row of one's own send) and its conversation's latest seq, preview, unread count and mentions.
 */
@Singleton
class Im2MessageApplier @Inject constructor(
    private val im2Database: Im2Database,
    private val conversationDao: Im2ConversationDao,
    private val messageDao: Im2MessageDao,
) {
    suspend fun applyMessageNew(dto: Im2WsMessageNewDataDto, currentUserId: String?) {
        // A message without conversation id, message id or seq cannot be stored.
        val entity = dto.toEntity() ?: return
        val ownMessage = currentUserId != null && (dto.senderId ?: dto.sender?.id) == currentUserId
        im2Database.withTransaction {
            dto.clientMsgId?.let { messageDao.deleteByClientMsgId(it) }
            messageDao.deleteConflictingMessage(entity.conversationId, entity.seq, dto.clientMsgId.orEmpty())
            messageDao.upsert(entity)

            val conversation = conversationDao.getConversation(entity.conversationId) ?: return@withTransaction
            // An older or repeated event leaves the conversation row as it is.
            if (entity.seq <= conversation.latestSeq && conversation.lastMsgAt != null) return@withTransaction
            val (mentionMe, mentionAll) = resolveMentionFlags(dto, currentUserId)
            val readSeq = if (ownMessage) entity.seq else conversation.myReadSeq
            conversationDao.upsertConversations(
                listOf(
                    conversation.copy(
                        latestSeq = entity.seq,
                        myReadSeq = readSeq,
                        unreadCount = (entity.seq - readSeq).coerceAtLeast(0L).toInt(),
                        hasMentionMe = !ownMessage && (conversation.hasMentionMe || mentionMe),
                        hasMentionAll = !ownMessage && (conversation.hasMentionAll || mentionAll),
                        lastMsgPreview = buildPreview(dto.payloadType, dto.content),
                        lastMsgSender = dto.sender?.nickname,
                        lastMsgAt = entity.createdAt,
                        updatedAt = System.currentTimeMillis(),
                    ),
                ),
            )
        }
    }
}
