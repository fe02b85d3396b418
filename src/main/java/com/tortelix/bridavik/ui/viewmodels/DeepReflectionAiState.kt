package com.tortelix.bridavik.ui.viewmodels

/**
 * AI 分析状态
 */
data class DeepReflectionAiState(
    val isLoading: Boolean = false,
    val aiReport: String = "",
    val errorMessage: String? = null,
    val canContinue: Boolean = false  // 是否可以追问
)
