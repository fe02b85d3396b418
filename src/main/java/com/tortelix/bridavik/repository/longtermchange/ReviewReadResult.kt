/*
 * Outcomes of reading a review: the canonical review when available, otherwise one of three bare
 * outcomes.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface ReviewReadResult {
    data class Available(val review: ReviewCanonical) : ReviewReadResult

    data object Unsupported : ReviewReadResult

    data object Retryable : ReviewReadResult

    data object AccountInactive : ReviewReadResult
}
