package com.tortelix.bridavik.ui.features.im2.viewmodels

/** A one-shot request from the conversation list to open a conversation. */
data class NavigateToConversation(
    val conversationId: String,
    val conversationName: String,
)
