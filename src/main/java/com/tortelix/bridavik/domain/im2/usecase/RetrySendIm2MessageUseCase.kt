package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2ConversationMessageRepository
import javax.inject.Inject

/**
 * 重试发送 IM2 消息 UseCase
 */
class RetrySendIm2MessageUseCase @Inject constructor(
    private val repository: Im2ConversationMessageRepository
) {
    /**
     * Passes conversationId, clientMsgId and newClientMsgId straight to the repository; Result
     * reports success or failure only.
     */
    suspend operator fun invoke(
        conversationId: String,
        clientMsgId: String,
        newClientMsgId: String
    ): Result<Unit> {
        return repository.retrySend(conversationId, clientMsgId, newClientMsgId)
    }
}
