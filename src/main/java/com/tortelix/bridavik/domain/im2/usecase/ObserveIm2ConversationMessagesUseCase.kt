/*
 * Returns what repository.observeMessages gives for one conversation, adding no logic of its own.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2ConversationMessageRepository
import javax.inject.Inject

/**
 * 观察会话消息 UseCase
 */
class ObserveIm2ConversationMessagesUseCase @Inject constructor(
    private val repository: Im2ConversationMessageRepository
) {
    /**
     * Not suspend, so it can be called outside a coroutine.
     */
    operator fun invoke(conversationId: String) = repository.observeMessages(conversationId)
}
