/*
 * Holds the editable values of one feedback form, which default to a bug report that asks for a
 * reply through a phone contact.
 */
package com.tortelix.bridavik.ui.viewmodels

/**
 * clientRequestId has no default, so every instance must be given one; screenshot stays null until
 * one is set.
 */
data class FeedbackFormState(
    val content: String = "",
    val feedbackType: FeedbackType = FeedbackType.BUG,
    val replyRequested: Boolean = true,
    val replyChannel: FeedbackReplyChannel = FeedbackReplyChannel.CONTACT,
    val contactType: FeedbackContactType = FeedbackContactType.PHONE,
    val contactValue: String = "",
    val clientRequestId: String,
    val screenshot: String? = null
)
