/*
 * Models three outcomes of confirming a review; only Success carries the ready review.
 */
package com.tortelix.bridavik.repository.recovery

sealed interface RecoveryReviewConfirmationResult {
    data class Success(val review: RecoveryWeeklyReview.Ready) : RecoveryReviewConfirmationResult
    data object Conflict : RecoveryReviewConfirmationResult
    data object RetryableFailure : RecoveryReviewConfirmationResult
}
