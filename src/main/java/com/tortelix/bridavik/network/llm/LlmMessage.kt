package com.tortelix.bridavik.network.llm

import androidx.annotation.Keep

/**
 * 表示对话中的单条消息。
 */
@Keep
data class LlmMessage(
  val role: String,
  val content: String,
)
