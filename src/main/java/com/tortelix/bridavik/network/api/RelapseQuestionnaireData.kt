/*
 * Wire form of a relapse questionnaire that converts itself into the domain model.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire
import com.google.gson.annotations.SerializedName

data class RelapseQuestionnaireData(
    @SerializedName("questionnaire_id") val questionnaireId: String,
    val version: Int,
    val definition: RelapseQuestionnaireDefinitionData,
) {
    fun toDomain(): RelapseQuestionnaire =
        RelapseQuestionnaire(questionnaireId, version, definition.questions.map { it.toDomain() })
}
