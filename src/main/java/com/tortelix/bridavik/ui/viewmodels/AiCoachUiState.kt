package com.tortelix.bridavik.ui.viewmodels

/**
 * AI 教练聊天页 UI 状态。
 *
 * isLoading is true while a reply streams in; error holds the last failure message until cleared.
 */
data class AiCoachUiState(
    val messages: List<ChatMessage> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null
)
