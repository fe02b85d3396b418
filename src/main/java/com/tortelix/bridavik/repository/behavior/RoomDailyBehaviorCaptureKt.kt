/*
 * Treats two stored completions as the same when their questionnaire id, version and
 * question-to-selection map match, regardless of answer order.
 */
@file:JvmName("RoomDailyBehaviorCaptureKt")

package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion

fun StoredQuestionnaireCompletion.hasSameQuestionnaireFactsAs(
    other: StoredQuestionnaireCompletion,
): Boolean {
    if (completion.questionnaireId != other.completion.questionnaireId) {
        return false
    }
    if (completion.version != other.completion.version) {
        return false
    }
    // associate keeps the last entry for each questionId, so duplicate answers compare by their
    // final selection.
    val current = completion.answers.associate { it.questionId to it.selectedOptionIds }
    val requested = other.completion.answers.associate { it.questionId to it.selectedOptionIds }
    return current == requested
}
