package com.tortelix.bridavik.repository

import com.tortelix.bridavik.network.llm.LlmChatRequest
import com.tortelix.bridavik.network.llm.LlmChatSessionConfig
import com.tortelix.bridavik.network.llm.LlmMessage
import com.tortelix.bridavik.network.llm.LlmStreamEvent
import com.tortelix.bridavik.network.llm.LlmStreamService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Turns one user message, the earlier messages and the session settings into a streamed LLM
 * request: the system prompt first, then at most maxHistoryTurns earlier messages (the caller
 * counts messages: AiCoachViewModel passes its MAX_HISTORY_MESSAGES), then the new message.
 */
@Singleton
class LlmChatRepository @Inject constructor(
    private val llmStreamService: LlmStreamService,
) {
    fun streamChat(
        message: String,
        chatHistory: List<LlmMessage>,
        sessionConfig: LlmChatSessionConfig,
        conversationId: String? = null,
        shouldReset: Boolean = false,
    ): Flow<LlmStreamEvent> {
        val messages = buildList {
            sessionConfig.systemPrompt?.takeIf { it.isNotBlank() }?.let { add(LlmMessage(role = SYSTEM_ROLE, content = it)) }
            addAll(chatHistory.takeLast(sessionConfig.maxHistoryTurns.coerceAtLeast(0)))
            add(LlmMessage(role = USER_ROLE, content = message))
        }
        return llmStreamService.streamChat(
            LlmChatRequest(
                messages = messages,
                conversationId = conversationId,
                newConversation = shouldReset,
                model = sessionConfig.model,
                maxTokens = sessionConfig.maxTokens,
                temperature = sessionConfig.temperature,
                responseFormat = sessionConfig.responseFormat,
                metadata = sessionConfig.metadata.takeIf { it.isNotEmpty() },
            )
        )
    }

    private companion object {
        const val SYSTEM_ROLE = "system"
        const val USER_ROLE = "user"
    }
}
