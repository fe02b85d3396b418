/*
 * One questionnaire, identified by id plus version, with its questions in list order.
 */
package com.tortelix.bridavik.domain.behavior

data class RelapseQuestionnaire(
    val id: String,
    val version: Int,
    val questions: List<RelapseQuestionnaireQuestion>
)
