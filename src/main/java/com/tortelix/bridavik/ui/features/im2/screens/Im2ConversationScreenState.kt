/*
 * Gathers everything the conversation screen renders into one immutable snapshot.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import com.tortelix.bridavik.ui.features.im2.components.BottomButtonState
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2MentionPickerState
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ReplyTarget

/**
 * A null replyTarget means no reply is pending; copy() changes single fields while keeping the
 * rest.
 */
data class Im2ConversationScreenState(
    val isFirstScreenLoading: Boolean,
    val composerText: String,
    val mentionPickerState: Im2MentionPickerState,
    val replyTarget: Im2ReplyTarget?,
    val list: Im2ConversationListUiState,
    val bottomButtonState: BottomButtonState,
)
