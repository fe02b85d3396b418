/*
 * Immutable snapshot of a feedback inbox: paged summaries, unread total, refresh and load-more
 * flags, last refresh error, and per-conversation state keyed by string.
 */
package com.tortelix.bridavik.repository

data class FeedbackInboxState(
    val accountId: String? = null,
    val totalUnreadCount: Int = 0,
    val items: List<FeedbackRepository.FeedbackSummary> = emptyList(),
    val nextPage: Int? = null,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val refreshError: String? = null,
    val lastSuccessfulAtMillis: Long? = null,
    val conversations: Map<String, FeedbackConversationState> = emptyMap(),
)
