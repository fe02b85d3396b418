/*
 * Wraps a single questionnaire and holds no answers or progress of its own.
 */
package com.tortelix.bridavik.domain.behavior

data class QuestionnaireSession(
    val questionnaire: RelapseQuestionnaire
)
