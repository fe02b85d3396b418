/*
 * A submit result is either Accepted, wrapping an outcome, or Failure, wrapping its Throwable
 * cause.
 */
package com.tortelix.bridavik.repository.streak

sealed interface AuthorityEligibilitySubmitResult {
    data class Accepted(
        val outcome: AuthorityEligibilityOutcome,
    ) : AuthorityEligibilitySubmitResult

    data class Failure(
        val cause: Throwable,
    ) : AuthorityEligibilitySubmitResult
}
