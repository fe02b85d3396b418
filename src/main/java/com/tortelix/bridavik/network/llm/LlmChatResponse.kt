package com.tortelix.bridavik.network.llm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 对话响应模型。
 */
@Keep
data class LlmChatResponse(
  val id: String? = null,
  @SerializedName("conversation_id")
  val conversationId: String? = null,
  val content: String,
  val model: String? = null,
  @SerializedName("finish_reason")
  val finishReason: String? = null,
  val usage: LlmUsage? = null,
)
