/*
 * One question: prompt, answer type as plain String, minimum and maximum selections, whether
 * custom text is allowed, and its options; nothing here checks that the bounds fit.
 */
package com.tortelix.bridavik.domain.behavior

data class RelapseQuestionnaireQuestion(
    val id: String,
    val semanticKey: String,
    val prompt: String,
    val answerType: String,
    val minSelections: Int,
    val maxSelections: Int,
    val allowCustomText: Boolean,
    val options: List<RelapseQuestionnaireOption>
)
