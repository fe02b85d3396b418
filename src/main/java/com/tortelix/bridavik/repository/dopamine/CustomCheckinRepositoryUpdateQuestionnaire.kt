/*
 * Writes a questionnaire draft's answers and position back to preferences, but only if the stored
 * draft is still the same one.
 */
package com.tortelix.bridavik.repository.dopamine

internal fun CustomCheckinRepository.updateQuestionnaire(
    questionIndex: Int,
    draft: CustomCheckinQuestionnaireDraft,
    answers: Map<String, List<String>>,
) {
    // The index may equal the question count, one past the last question.
    require(questionIndex in 0..draft.questionnaire.questions.size)
    val current = questionnaireDraftNow(draft.userId, draft.mode)
    // A stored draft with a different id, such as a replaced one, is rejected.
    require(current?.id == draft.id)
    val stored = current.copy(
        answers = answers,
        questionIndex = questionIndex,
    )
    // A failed synchronous commit fails the check and throws.
    check(prefs.edit().putString(draftKey(draft.userId, draft.mode), gson.toJson(stored)).commit())
}
