/*
 * Immutable state for a feedback conversation view: the conversation, loading and mark-read flags,
 * error and cursor.
 */
package com.tortelix.bridavik.repository

data class FeedbackConversationState(
    val conversation: FeedbackRepository.FeedbackConversation? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val isMarkingRead: Boolean = false,
    val acknowledgedCursor: String? = null
)
