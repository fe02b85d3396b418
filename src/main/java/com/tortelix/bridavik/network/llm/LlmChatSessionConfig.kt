package com.tortelix.bridavik.network.llm

/**
 * 会话级配置，方便调用方统一设定系统提示词、模型参数等。
 */
data class LlmChatSessionConfig(
  val systemPrompt: String? = null,
  val model: String? = null,
  val maxTokens: Int? = null,
  val temperature: Float? = null,
  val responseFormat: String? = null,
  val maxHistoryTurns: Int = 10,
  val metadata: Map<String, String> = emptyMap(),
)
