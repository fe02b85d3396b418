/*
 * Collects the answers given to one version of a questionnaire.
 */
package com.tortelix.bridavik.domain.behavior

data class QuestionnaireCompletion(
    val questionnaireId: String,
    val version: Int,
    val answers: List<QuestionnaireAnswer>,
)
