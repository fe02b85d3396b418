/*
 * Outcome of a completion check: either the accepted completion or a text reason for rejecting it.
 */
package com.tortelix.bridavik.domain.behavior

sealed interface QuestionnaireCompletionResult {
    data class Valid(val completion: QuestionnaireCompletion) : QuestionnaireCompletionResult
    data class Invalid(val reason: String) : QuestionnaireCompletionResult
}
