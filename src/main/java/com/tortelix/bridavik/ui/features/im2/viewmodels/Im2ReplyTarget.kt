package com.tortelix.bridavik.ui.features.im2.viewmodels

/**
 * The message a reply quotes: its id goes out with the reply, the sender name and preview text
 * label the composer. A null or blank sender name shows as "消息".
 */
data class Im2ReplyTarget(
    val messageId: String,
    val senderName: String?,
    val preview: String,
)
