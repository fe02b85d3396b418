/*
 * Reports a questionnaire load, either the questionnaire together with its source, or
 * unavailability marked as retryable or not.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire

sealed interface QuestionnaireLoadResult {
    data class Ready(
        val questionnaire: RelapseQuestionnaire,
        val source: QuestionnaireSource
    ) : QuestionnaireLoadResult

    data class Unavailable(val retryable: Boolean) : QuestionnaireLoadResult
}
