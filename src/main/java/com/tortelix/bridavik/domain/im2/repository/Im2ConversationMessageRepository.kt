package com.tortelix.bridavik.domain.im2.repository

import com.tortelix.bridavik.domain.im2.model.Im2Message
import kotlinx.coroutines.flow.Flow

interface Im2ConversationMessageRepository {
    fun observeMessages(conversationId: String): Flow<List<Im2Message>>
    /**
     * A call with exactly three arguments binds to this overload, not to the defaulted one below.
     */
    suspend fun sendText(
        conversationId: String,
        text: String,
        clientMsgId: String
    ): Result<Unit>

    /**
     * 发送文本消息（群聊增强版）。
     * [mentions] 被 @ 的成员 id 列表。
     * [replyToId] 被回复的消息 id。
     * 默认实现忽略这两个参数。
     */
    suspend fun sendText(
        conversationId: String,
        text: String,
        clientMsgId: String,
        mentions: List<String>? = null,
        replyToId: String? = null
    ): Result<Unit> = sendText(conversationId, text, clientMsgId)
    /**
     * Parameter order differs from sendText: clientMsgId comes second, followed by the new
     * clientMsgId instead of text, so positional arguments cannot be copied across.
     */
    suspend fun retrySend(
        conversationId: String,
        clientMsgId: String,
        newClientMsgId: String
    ): Result<Unit>
    suspend fun reportReadSeq(conversationId: String, readSeq: Long)
}
