/*
 * Sends one chat turn to an LLM endpoint and returns the reply text wrapped in NetworkResult
 * through the inherited safeApiCall. Each call builds a message list from the system prompt, the
 * trimmed history and the new user message. It then posts that list with the stored conversation
 * id. The repository is a singleton that keeps the id from the latest successful reply and reuses
 * it on the next call. newConversation is true only while no id is stored.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.llm.LlmApiService
import com.tortelix.bridavik.network.llm.LlmChatRequest
import com.tortelix.bridavik.network.llm.LlmMessage
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import retrofit2.HttpException
import retrofit2.Retrofit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class AiCoachRepository @Inject constructor(
    @Named private val retrofit: Retrofit,
    networkErrorHandler: NetworkErrorHandler
) : BaseRepository(networkErrorHandler) {

    data class ChatHistoryMessage(
        val role: String,
        val content: String
    )

    /**
     * Created lazily on first use, so the Retrofit proxy is built at most once per repository
     * instance.
     */
    private val llmApiService: LlmApiService by lazy {
        retrofit.create(LlmApiService::class.java)
    }

    @Volatile
    private var conversationId: String? = null

    suspend fun sendChatMessage(
        content: String,
        history: List<ChatHistoryMessage> = emptyList(),
        systemPrompt: String = DEFAULT_SYSTEM_PROMPT,
        maxTokens: Int = DEFAULT_MAX_TOKENS,
        temperature: Float = DEFAULT_TEMPERATURE,
        maxHistoryMessages: Int = DEFAULT_MAX_HISTORY_MESSAGES
    ): NetworkResult<String> = safeApiCall {
        val messages = buildMessages(
            content = content,
            history = history,
            systemPrompt = systemPrompt,
            maxHistoryMessages = maxHistoryMessages
        )
        val response = llmApiService.chat(
            LlmChatRequest(
                messages = messages,
                conversationId = conversationId,
                newConversation = conversationId == null,
                maxTokens = maxTokens,
                temperature = temperature,
            )
        )
        // A non-2xx status is thrown as HttpException before any body is read.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val body = response.body()
        // A missing body and missing data both throw IllegalStateException through error(). The
        // server's message is used when present, otherwise a fixed fallback text.
        val chatData = body?.data ?: error(body?.message ?: "响应数据为空")
        // Set only after a reply carries data, so any call that fails earlier leaves the previous
        // id in place.
        conversationId = chatData.conversationId
        chatData.content
    }

    private fun buildMessages(
        content: String,
        history: List<ChatHistoryMessage>,
        systemPrompt: String,
        maxHistoryMessages: Int
    ): List<LlmMessage> {
        return buildList {
            add(LlmMessage(role = "system", content = systemPrompt))
            // takeLast keeps the newest entries in their original order. With 14 history entries
            // and a limit of 10, the first 4 are dropped; a limit of 0 sends no history. Roles are
            // passed through as given.
            history.takeLast(maxHistoryMessages)
                .forEach { add(LlmMessage(role = it.role, content = it.content)) }
            add(LlmMessage(role = "user", content = content))
        }
    }

    /**
     * These defaults apply whenever a caller of sendChatMessage omits the matching argument.
     */
    companion object {
        private const val DEFAULT_SYSTEM_PROMPT = "你是一个智能助手，你的名称是小师妹，我是你的师兄"
        private const val DEFAULT_TEMPERATURE = 1.0f
        private const val DEFAULT_MAX_TOKENS = 2000
        private const val DEFAULT_MAX_HISTORY_MESSAGES = 10
    }
}
