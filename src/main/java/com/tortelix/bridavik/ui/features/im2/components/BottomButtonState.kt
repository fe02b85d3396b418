package com.tortelix.bridavik.ui.features.im2.components

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel.BrowsingMode

/** The floating button at the bottom of a conversation: new-message count, plain scroll-down or none. */
sealed interface BottomButtonState {
    data object Hidden : BottomButtonState

    data class NewMessageBadge(val count: Int) : BottomButtonState

    data object PlainScrollDown : BottomButtonState
}

/**
 * Unread messages that arrived while reading history show as a count; reading history without
 * them gives a plain scroll-down button; at the latest end there is none.
 */
fun resolveBottomButtonState(pendingNewCount: Int, browsingMode: BrowsingMode): BottomButtonState =
    when {
        pendingNewCount > 0 -> BottomButtonState.NewMessageBadge(pendingNewCount)
        browsingMode == BrowsingMode.HISTORY -> BottomButtonState.PlainScrollDown
        else -> BottomButtonState.Hidden
    }
