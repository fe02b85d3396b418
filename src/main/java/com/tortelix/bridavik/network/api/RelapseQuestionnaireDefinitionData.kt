package com.tortelix.bridavik.network.api

/**
 * Mirrors the JSON nesting, in which the questions sit under definition.
 */
data class RelapseQuestionnaireDefinitionData(
    val questions: List<RelapseQuestionnaireQuestionData>,
)
