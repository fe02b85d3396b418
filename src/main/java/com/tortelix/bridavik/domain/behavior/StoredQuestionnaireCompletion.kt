/*
 * Pairs a questionnaire with a completion so both travel as one value.
 */
package com.tortelix.bridavik.domain.behavior

data class StoredQuestionnaireCompletion(
    val questionnaire: RelapseQuestionnaire,
    val completion: QuestionnaireCompletion
)
