/*
 * Outcome of coordinating authority eligibility: ignored, activated with a shadow candidate,
 * submitted with its outcome, blocked, or failed with a cause. Being sealed, a when over it can
 * cover all five cases.
 */
package com.tortelix.bridavik.repository.streak

sealed interface AuthorityEligibilityCoordinationResult {
    data object Ignored : AuthorityEligibilityCoordinationResult
    data class Activated(
        val candidate: CurrentStreakShadowCandidate
    ) : AuthorityEligibilityCoordinationResult
    data class Submitted(
        val outcome: AuthorityEligibilityOutcome
    ) : AuthorityEligibilityCoordinationResult
    data object Blocked : AuthorityEligibilityCoordinationResult
    data class Failure(
        val cause: Throwable
    ) : AuthorityEligibilityCoordinationResult
}
