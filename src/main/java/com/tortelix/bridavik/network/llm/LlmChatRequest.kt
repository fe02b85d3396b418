package com.tortelix.bridavik.network.llm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 对话请求模型，支持多轮上下文及会话管理。
 */
@Keep
data class LlmChatRequest(
  val messages: List<LlmMessage>,
  @SerializedName("conversation_id")
  val conversationId: String? = null,
  @SerializedName("new_conversation")
  val newConversation: Boolean? = null,
  val model: String? = null,
  @SerializedName("max_tokens")
  val maxTokens: Int? = null,
  val temperature: Float? = null,
  @SerializedName("response_format")
  val responseFormat: String? = null,
  val metadata: Map<String, String>? = null,
)
