/*
 * Models a feedback submission's outcome: idle, loading, success with the receipt and reply
 * choices, or error with a message.
 */
package com.tortelix.bridavik.ui.viewmodels

import com.tortelix.bridavik.repository.FeedbackRepository

sealed class FeedbackState {
    data object Idle : FeedbackState()
    data object Loading : FeedbackState()
    /**
     * replyChannel falls back to CONTACT when omitted.
     */
    data class Success(
        val receipt: FeedbackRepository.FeedbackReceipt,
        val replyRequested: Boolean,
        val contactType: FeedbackContactType,
        val replyChannel: FeedbackReplyChannel = FeedbackReplyChannel.CONTACT
    ) : FeedbackState()
    
    data class Error(val message: String) : FeedbackState()
}
