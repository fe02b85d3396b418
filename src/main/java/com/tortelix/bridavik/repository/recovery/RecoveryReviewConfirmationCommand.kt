/*
 * A request to confirm a review period, carrying a request id and the expected revision.
 */
package com.tortelix.bridavik.repository.recovery

data class RecoveryReviewConfirmationCommand(
    val requestId: String,
    val periodId: String,
    val expectedRevision: Int,
    val confirmation: RecoveryReviewConfirmation,
)
