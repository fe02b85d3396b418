/*
 * Outcomes of submitting a review: only Accepted and Conflict carry a canonical review, and the
 * other six are bare outcomes.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface ReviewSubmitResult {
    /**
     * Accepted also carries a replayed flag beside the review.
     */
    data class Accepted(
        val review: ReviewCanonical,
        val replayed: Boolean,
    ) : ReviewSubmitResult

    data class Conflict(val canonical: ReviewCanonical) : ReviewSubmitResult

    data object Ineligible : ReviewSubmitResult

    data object MissingDraft : ReviewSubmitResult

    data object Gone : ReviewSubmitResult

    data object Retryable : ReviewSubmitResult

    data object Invalid : ReviewSubmitResult

    data object AccountInactive : ReviewSubmitResult
}
