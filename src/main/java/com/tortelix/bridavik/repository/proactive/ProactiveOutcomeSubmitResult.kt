/*
 * Closed set of results for submitting an outcome, so a `when` over it must cover all five cases
 * without an else branch; only Saved carries data, a suggestion that may be null.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactiveOutcomeSubmitResult {
    data class Saved(val suggestion: String?) : ProactiveOutcomeSubmitResult
    data object Pending : ProactiveOutcomeSubmitResult
    data object Expired : ProactiveOutcomeSubmitResult
    data object Conflict : ProactiveOutcomeSubmitResult
    data object Unavailable : ProactiveOutcomeSubmitResult
}
