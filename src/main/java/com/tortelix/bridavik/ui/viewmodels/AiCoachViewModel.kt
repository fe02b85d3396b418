/*
 * Runs the AI coach chat screen: it holds the message list and loading flag in one state flow,
 * sends each user message to the LLM repository as a stream, and grows the assistant reply as
 * chunks arrive. sendMessage builds the history, appends the user message and an empty loading
 * placeholder, then starts launchStream. The stream updates the placeholder through
 * appendAssistantContent, markStreamComplete or handleStreamFailure. The conversation id, the
 * current job and a generation counter are shared across sends. Analytics events are recorded at
 * send start, at the first chunk or End, and on success or failure.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.analytics.AiChatAnalyticsRequest
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.network.llm.LlmChatSessionConfig
import com.tortelix.bridavik.network.llm.LlmMessage
import com.tortelix.bridavik.network.llm.LlmStreamEvent
import com.tortelix.bridavik.repository.LlmChatRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * AI 教练 ViewModel
 * 使用 LLM 服务进行流式对话
 */
@HiltViewModel
class AiCoachViewModel @Inject constructor(
    private val llmChatRepository: LlmChatRepository,
    private val analyticsRecorder: TypedAnalyticsRecorder,
) : ViewModel() {

    /**
     * Every update replaces the whole value with a copy, so collectors always see a complete list
     * together with its loading and error fields.
     */
    private val _uiState = MutableStateFlow(AiCoachUiState())
    val uiState: StateFlow<AiCoachUiState> = _uiState.asStateFlow()

    /**
     * One config is passed to every stream, so the system prompt, token limit and temperature are
     * the same for each send.
     */
    private val aiCoachConfig = LlmChatSessionConfig(
        systemPrompt = "你是Quittr的AI教练小师妹，需要提供戒断计划、心理支持与陪伴。",
        maxTokens = 2000,
        temperature = 0.8f,
        maxHistoryTurns = MAX_HISTORY_MESSAGES,
    )

    /**
     * 当前流式对话的 Job
     */
    private var currentStreamJob: Job? = null
    /** Counts launched streams, so a stream that ends after a newer send leaves that send's state alone. */
    private var streamGeneration = 0
    /**
     * Stays null until a Conversation event arrives and again after resetConversation; while it is
     * null the next stream is asked to reset.
     */
    private var llmConversationId: String? = null

    init {
        // Runs at construction, so the list starts with exactly WELCOME_MESSAGE_COUNT non-user
        // messages.
        addWelcomeMessages()
    }

    /**
     * 添加欢迎消息
     */
    private fun addWelcomeMessages() {
        // The +1 and +2 ms offsets keep the three timestamps distinct and in display order.
        val welcomeMessages = listOf(
            ChatMessage(
                content = "您好！我是您的AI教练小师妹，很高兴为您服务！",
                isFromUser = false,
                timestamp = System.currentTimeMillis(),
            ),
            ChatMessage(
                content = "我可以帮助您制定戒除计划、提供心理支持和回答相关问题。",
                isFromUser = false,
                timestamp = System.currentTimeMillis() + 1,
            ),
            ChatMessage(
                content = "有什么想说的尽管告诉我吧～",
                isFromUser = false,
                timestamp = System.currentTimeMillis() + 2,
            ),
        )

        // Only the messages field is replaced, so a fresh state from resetConversation keeps its
        // default flags.
        _uiState.value = _uiState.value.copy(
            messages = welcomeMessages,
        )
    }

    /**
     * 发送消息
     */
    fun sendMessage(content: String) {
        // Blank input, such as "   ", returns before any state or analytics change.
        if (content.isBlank()) {
            Log.w(TAG, "消息内容为空，忽略发送")
            return
        }

        // 如果正在加载中，忽略新请求
        if (_uiState.value.isLoading) {
            // While a reply is still loading, the send is dropped rather than queued; the stream's
            // finally block is what reopens input.
            Log.w(TAG, "正在等待AI回复，忽略新消息")
            return
        }

        // 使用协程处理异步操作
        viewModelScope.launch {
            try {
                // 创建用户消息
                val userMessage = ChatMessage(
                    content = content.trim(),
                    isFromUser = true,
                    timestamp = System.currentTimeMillis(),
                )

                // 读取当前消息并构建历史
                val currentMessages = _uiState.value.messages
                // Built from the list before the new user message and placeholder are added, so
                // the current input goes to the repository only as the message argument.
                val history = buildChatHistory(currentMessages)
                val analyticsRequest = aiChatRequest(userMessage.content, history)
                trackAiChatSendStarted(analyticsRequest)

                // 创建AI回复占位消息
                val placeholderMessage = ChatMessage(
                    content = "",
                    isFromUser = false,
                    timestamp = System.currentTimeMillis(),
                    isLoading = true,
                )

                // The placeholder is marked loading, so buildChatHistory skips it and the append
                // and complete methods find it as the last non-user message.
                val updatedMessages = currentMessages + userMessage + placeholderMessage

                // 更新状态：显示消息列表，设置加载中
                _uiState.value = _uiState.value.copy(
                    messages = updatedMessages,
                    isLoading = true,
                    error = null,
                )

                // 取消之前的流式请求（如果有）
                currentStreamJob?.cancel()

                // 开始流式对话
                currentStreamJob = launchStream(userMessage.content, history, analyticsRequest)

            } catch (e: Exception) {
                // A failure here is shown as an assistant message, and isLoading is cleared, so
                // input stays possible.
                Log.e(TAG, "发送消息异常", e)
                handleStreamFailure(e.message ?: "发生未知错误")
            }
        }
    }

    /**
     * 构建多轮历史对话。
     * 跳过开头的欢迎消息，仅保留已结束的消息。
     */
    private fun buildChatHistory(messages: List<ChatMessage>): List<LlmMessage> {
        // 没有消息时直接返回空历史
        if (messages.isEmpty()) return emptyList()

        // 跳过开头的欢迎消息
        return messages.drop(WELCOME_MESSAGE_COUNT)
            // 跳过占位符等未完成消息，避免上传无效内容
            .filter { !it.isLoading }
            // 角色映射：前端 ChatMessage -> LLM 角色字符串
            .map {
                // Example: three welcome messages, user "hi", assistant "hello" become two
                // entries: user "hi" and assistant "hello". Fallback error replies are not
                // loading, so they go out as assistant turns too.
                LlmMessage(
                    role = if (it.isFromUser) USER_ROLE else ASSISTANT_ROLE,
                    content = it.content,
                )
            }
    }

    /**
     * 启动 LLM 流式对话，透传 conversationId。
     */
    private fun launchStream(
        userInput: String,
        history: List<LlmMessage>,
        analyticsRequest: AiChatAnalyticsRequest,
    ): Job {
        // Each launch takes a new number; only the stream whose number is still current may clear
        // the job and the loading flag in finally.
        val generation = ++streamGeneration
        return viewModelScope.launch {
            // The message-sent event is recorded at most once per stream, at the first chunk or at
            // End, whichever comes first.
            var messageSentTracked = false
            try {
                // shouldReset is true only on the first send or the first send after a reset, when
                // no conversation id is known yet.
                val flow = llmChatRepository.streamChat(
                    message = userInput,
                    chatHistory = history,
                    sessionConfig = aiCoachConfig,
                    conversationId = llmConversationId,
                    shouldReset = (llmConversationId == null),  // 首次对话没有会话id时重置会话状态
                )

                flow.collect { event ->
                    when (event) {
                        is LlmStreamEvent.Conversation -> {
                            // Later sends pass this id, so the repository can continue the same
                            // conversation.
                            llmConversationId = event.conversationId
                        }
                        is LlmStreamEvent.MessageChunk -> {
                            if (!messageSentTracked) {
                                trackAiChatMessageSent(analyticsRequest)
                                messageSentTracked = true
                            }
                            // Chunks are appended in arrival order. Example: "Hel" then "lo" gives
                            // "Hello".
                            appendAssistantContent(event.content)
                        }
                        is LlmStreamEvent.Error -> {
                            handleStreamFailure(event.message)
                            trackAiChatSendFailed(analyticsRequest, "stream_error")
                            // Cancelling its own job stops the collection. The
                            // CancellationException is rethrown below, and finally still runs,
                            // while the fallback text set just above remains.
                            cancel(
                                CancellationException(
                                    "Stream error: ${event.message}",
                                    null,
                                ),
                            )
                        }
                        is LlmStreamEvent.End -> {
                            if (!messageSentTracked) {
                                trackAiChatMessageSent(analyticsRequest)
                                messageSentTracked = true
                            }
                            // Send success is recorded even for an empty reply; reply-completed is
                            // recorded only when the reply has non-blank text.
                            val hasContent = markStreamComplete()
                            trackAiChatSendSucceeded(analyticsRequest)
                            if (hasContent) {
                                trackAiChatReplyCompleted(analyticsRequest)
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation from a new send, a reset or an Error event is not
                // counted as a stream failure.
                throw e
            } catch (e: Exception) {
                trackAiChatSendFailed(analyticsRequest, "stream_failed")
                handleStreamFailure(e.message ?: "网络异常，请稍后重试")
            } finally {
                // A stream that ends after its reply is complete may meet a newer send: the job and
                // loading flag are that send's by then.
                if (generation == streamGeneration) {
                    // isLoading is already false after End or a failure, so markStreamComplete
                    // runs here only for a stream that stopped some other way.
                    currentStreamJob = null
                    // isLoading is cleared on every exit path, including cancellation. Otherwise
                    // sendMessage would keep ignoring input. A stream closed without End ends its
                    // reply too, so the reply stops loading and goes out as history next time.
                    if (_uiState.value.isLoading) markStreamComplete()
                }
            }
        }
    }

    /**
     * 将新的文本拼接到当前加载中的助手消息上。
     */
    private fun appendAssistantContent(chunk: String) {
        // Empty chunks cause no state emission.
        if (chunk.isEmpty()) return

        val state = _uiState.value
        val messages = state.messages
        // The target is the last non-user message, normally this send's placeholder; if there is
        // none, the chunk is dropped.
        val targetIndex = messages.indexOfLast { !it.isFromUser }
        if (targetIndex == -1) return

        val mutableMessages = state.messages.toMutableList()
        val existing = mutableMessages[targetIndex]
        mutableMessages[targetIndex] = existing.copy(
            content = existing.content + chunk,
            isLoading = true,
        )

        _uiState.value = state.copy(messages = mutableMessages)
    }

    /**
     * 结束流式回复，标记消息停止显示加载状态。
     */
    private fun markStreamComplete(): Boolean {
        // It clears the global isLoading even when no assistant message exists, so input is never
        // left locked.
        val state = _uiState.value
        val messages = state.messages
        val targetIndex = messages.indexOfLast { !it.isFromUser }
        val mutableMessages = messages.toMutableList()
        var hasContent = false

        if (targetIndex != -1) {
            val existing = mutableMessages[targetIndex]
            // A placeholder that never got text returns false, so no reply-completed event is
            // sent.
            hasContent = existing.content.isNotBlank()
            mutableMessages[targetIndex] = existing.copy(isLoading = false)
        }

        _uiState.value = state.copy(
            messages = mutableMessages,
            isLoading = false,
        )

        return hasContent
    }

    /**
     * 错误兜底，保证界面可以继续输入并给出友好提示。
     */
    private fun handleStreamFailure(errorMessage: String) {
        val state = _uiState.value
        val fallbackContent = "抱歉，我暂时无法回复：$errorMessage"
        // If the last message is an assistant one, usually the placeholder, it is overwritten.
        // Otherwise a new message is added. Example: "timeout" becomes "抱歉，我暂时无法回复：timeout".
        val updatedMessages = if (state.messages.isNotEmpty() && !state.messages.last().isFromUser) {
            val mutable = state.messages.toMutableList()
            val last = mutable.last()
            mutable[mutable.lastIndex] = last.copy(
                content = fallbackContent,
                isLoading = false,
            )
            mutable.toList()
        } else {
            val fallbackMessage = ChatMessage(
                content = fallbackContent,
                isFromUser = false,
                timestamp = System.currentTimeMillis(),
            )
            state.messages + fallbackMessage
        }

        _uiState.value = state.copy(
            messages = updatedMessages,
            isLoading = false,
            error = errorMessage,
        )
    }

    /**
     * Only the message length and the history size are recorded, not the text. Example: "hi" with
     * two history entries gives 2 and 2.
     */
    private fun aiChatRequest(
        message: String,
        chatHistory: List<LlmMessage>,
    ): AiChatAnalyticsRequest {
        return AiChatAnalyticsRequest(
            messageLength = message.length,
            historyMessageCount = chatHistory.size,
        )
    }

    private fun trackAiChatSendStarted(request: AiChatAnalyticsRequest) {
        // Each send that passes the checks records a click and a request start before the
        // placeholder is shown.
        analyticsRecorder.clicked(request)
        analyticsRecorder.requestStarted(request)
    }

    private fun trackAiChatMessageSent(request: AiChatAnalyticsRequest) {
        analyticsRecorder.aiChatMessageSent(request)
    }

    private fun trackAiChatSendSucceeded(request: AiChatAnalyticsRequest) {
        analyticsRecorder.requestSucceeded(request)
    }

    private fun trackAiChatSendFailed(request: AiChatAnalyticsRequest, reason: String) {
        analyticsRecorder.requestFailed(request, reason)
    }

    private fun trackAiChatReplyCompleted(request: AiChatAnalyticsRequest) {
        analyticsRecorder.aiChatReplyCompleted(request)
    }

    /**
     * 清除错误信息
     */
    fun clearError() {
        // Only the error field is cleared; any fallback message stays in the list.
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * 重置对话，清空所有消息
     */
    fun resetConversation() {
        // 取消当前的流式请求
        currentStreamJob?.cancel()

        // 重置 LLM 会话，避免复用旧的 conversationId
        llmConversationId = null

        // 重置UI状态
        _uiState.value = AiCoachUiState()

        // 重新添加欢迎消息
        addWelcomeMessages()
    }

    companion object {
        private const val TAG = "AiCoachViewModel"
        private const val USER_ROLE = "user"
        private const val ASSISTANT_ROLE = "assistant"
        private const val MAX_HISTORY_MESSAGES = 10
        /**
         * Must match the size of the list in addWelcomeMessages; otherwise welcome text goes into
         * the history, or real messages are dropped from it.
         */
        private const val WELCOME_MESSAGE_COUNT = 3
    }
}
