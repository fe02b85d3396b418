/*
 * Holds, as one immutable value, the lambdas a caller supplies for conversation screen events.
 * toListCallbacks passes only retry, announcement and reply handlers onward, so the list cannot
 * trigger composer, mention or scrolling actions.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import com.tortelix.bridavik.domain.im2.model.Im2Message
import com.tortelix.bridavik.domain.im2.model.Im2MentionTarget

data class Im2ConversationScreenCallbacks(
    val onRetryClick: (String) -> Unit,
    val onOpenAnnouncement: (() -> Unit)?,
    val onNewMessagesBadgeClick: () -> Unit,
    val onScrollToBottomClick: () -> Unit,
    val onComposerTextChanged: (String, Int) -> Unit,
    val onSendClick: () -> Unit,
    val onMentionSelected: (Im2MentionTarget) -> Unit,
    val onMentionPickerDismiss: () -> Unit,
    val onMentionPickerLoadMore: () -> Unit,
    val onReplyToMessage: (Im2Message) -> Unit,
    val onCancelReply: () -> Unit,
    val onComposerHeightChanged: (Int) -> Unit,
) {
    /**
     * Reuses the same lambda references, so list and screen call identical handlers.
     */
    fun toListCallbacks(): Im2ConversationListCallbacks =
        Im2ConversationListCallbacks(
            onRetryClick = onRetryClick,
            onOpenAnnouncement = onOpenAnnouncement,
            onReplyToMessage = onReplyToMessage,
        )
}
