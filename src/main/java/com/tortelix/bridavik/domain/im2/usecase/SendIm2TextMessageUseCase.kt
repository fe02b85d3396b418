/*
 * Forwards all arguments to repository.sendText and returns its Result unchanged.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2ConversationMessageRepository
import javax.inject.Inject

/**
 * 发送 IM2 文本消息 UseCase
 */
class SendIm2TextMessageUseCase @Inject constructor(
    private val repository: Im2ConversationMessageRepository
) {
    /**
     * mentions and replyTo default to null, so plain messages need only conversationId, clientId
     * and text.
     */
    suspend operator fun invoke(
        conversationId: String,
        clientId: String,
        text: String,
        mentions: List<String>? = null,
        replyTo: String? = null
    ): Result<Unit> {
        return repository.sendText(conversationId, clientId, text, mentions, replyTo)
    }
}
