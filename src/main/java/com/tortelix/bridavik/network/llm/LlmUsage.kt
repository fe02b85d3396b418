package com.tortelix.bridavik.network.llm

import com.google.gson.annotations.SerializedName

/**
 * token 用量信息
 */
data class LlmUsage(
    @SerializedName("prompt_tokens") val promptTokens: Int? = null,
    @SerializedName("completion_tokens") val completionTokens: Int? = null,
    @SerializedName("total_tokens") val totalTokens: Int? = null
)
