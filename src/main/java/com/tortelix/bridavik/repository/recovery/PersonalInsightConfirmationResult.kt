/*
 * Defines the four outcomes of confirming an insight; only Success carries data, a
 * PersonalInsightResult.Trusted value.
 */
package com.tortelix.bridavik.repository.recovery

sealed interface PersonalInsightConfirmationResult {
    data class Success(val insight: PersonalInsightResult.Trusted) : PersonalInsightConfirmationResult
    data object Conflict : PersonalInsightConfirmationResult
    data object Unsupported : PersonalInsightConfirmationResult
    data object RetryableFailure : PersonalInsightConfirmationResult
}
