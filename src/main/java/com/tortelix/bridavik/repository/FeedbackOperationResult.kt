/*
 * Either Success, or Failure with a message and an optional HTTP code.
 */
package com.tortelix.bridavik.repository

sealed interface FeedbackOperationResult {
    data object Success : FeedbackOperationResult
    data class Failure(
        val message: String,
        val httpCode: Int?,
    ) : FeedbackOperationResult
}
