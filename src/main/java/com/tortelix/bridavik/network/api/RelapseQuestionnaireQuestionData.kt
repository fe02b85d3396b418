package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion
import com.google.gson.annotations.SerializedName

data class RelapseQuestionnaireQuestionData(
    val id: String,
    @SerializedName("semantic_key")
    val semanticKey: String,
    val question: String,
    @SerializedName("answer_type")
    val answerType: String,
    @SerializedName("min_selections")
    val minSelections: Int,
    @SerializedName("max_selections")
    val maxSelections: Int,
    @SerializedName("allow_custom_text")
    val allowCustomText: Boolean,
    val options: List<RelapseQuestionnaireOptionData>,
) {
    /**
     * The JSON question text becomes prompt. The answer type and selection limits are copied as
     * given, and an empty options list yields a domain question with no options.
     */
    fun toDomain(): RelapseQuestionnaireQuestion {
        return RelapseQuestionnaireQuestion(
            id = id,
            semanticKey = semanticKey,
            prompt = question,
            answerType = answerType,
            minSelections = minSelections,
            maxSelections = maxSelections,
            allowCustomText = allowCustomText,
            options = options.map { it.toDomain() },
        )
    }
}
