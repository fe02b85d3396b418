/*
 * Bundles the conversation list's callbacks; onOpenAnnouncement is nullable, so callers may pass
 * no announcement handler.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import com.tortelix.bridavik.domain.im2.model.Im2Message

data class Im2ConversationListCallbacks(
    val onRetryClick: (String) -> Unit,
    val onOpenAnnouncement: (() -> Unit)?,
    val onReplyToMessage: (Im2Message) -> Unit
)
