/*
 * Records the option ids chosen for one question, as a set without duplicates.
 */
package com.tortelix.bridavik.domain.behavior

data class QuestionnaireAnswer(
    val questionId: String,
    val selectedOptionIds: Set<String>,
)
