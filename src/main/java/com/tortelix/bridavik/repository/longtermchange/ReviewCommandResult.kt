/*
 * Closed set of outcomes for a review command, so callers can match every case in an exhaustive
 * when expression.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface ReviewCommandResult {
    /**
     * Only these three variants carry a ReviewCanonical; the other five are singleton objects with
     * no data.
     */
    data class Accepted(val review: ReviewCanonical) : ReviewCommandResult
    data class Replayed(val review: ReviewCanonical) : ReviewCommandResult
    data class Conflict(val review: ReviewCanonical) : ReviewCommandResult
    data object Ineligible : ReviewCommandResult
    data object Invalid : ReviewCommandResult
    data object Gone : ReviewCommandResult
    data object AccountInactive : ReviewCommandResult
    data object Retryable : ReviewCommandResult
}
