package com.tortelix.bridavik.ui.viewmodels

/**
 * 聊天消息
 */
data class ChatMessage(
    val content: String,
    val isFromUser: Boolean,
    val timestamp: Long,
    val isLoading: Boolean = false  // 标记是否为加载中消息
)
