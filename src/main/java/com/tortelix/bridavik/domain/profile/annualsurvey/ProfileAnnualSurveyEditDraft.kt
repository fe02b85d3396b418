/*
 * Keeps survey answers in an immutable map keyed by question id, and every edit returns a new
 * draft. A draft is seeded by fromDocument, changed through updateAnswer and toggleMultiSelect,
 * and written back to "|||"-joined text by composeRawSurvey. Multi-select answers are stored as
 * one comma-joined string.
 */
package com.tortelix.bridavik.domain.profile.annualsurvey

class ProfileAnnualSurveyEditDraft private constructor(
    private val answers: Map<ProfileAnnualSurveyQuestionId, String>,
) {
    constructor() : this(emptyMap())

    fun answerFor(questionId: ProfileAnnualSurveyQuestionId): String? = answers[questionId]

    /**
     * Splits on ASCII commas and "、", trims each piece and drops blanks, so "A, B、 ,C" gives [A,
     * B, C]; an unanswered question gives an empty list.
     */
    fun selectedValuesFor(questionId: ProfileAnnualSurveyQuestionId): List<String> =
        answers[questionId]
            ?.split(",", "、")
            ?.map { it.trim() }
            ?.filter { it.isNotBlank() }
            .orEmpty()

    fun toggleMultiSelect(
        questionId: ProfileAnnualSurveyQuestionId,
        option: String,
    ): ProfileAnnualSurveyEditDraft {
        val next = selectedValuesFor(questionId).toMutableSet()
        if (option in next) next.remove(option) else next.add(option)
        // Keep the selection in the order the options are declared.
        val ordered = questionId.options.filter { it in next }
        // With options [A, B, C], stored "C" and option A, this stores "A,C"; values outside the
        // declared options are dropped, and an empty selection removes the answer.
        return updateAnswer(questionId, ordered.joinToString(","))
    }

    fun updateAnswer(
        questionId: ProfileAnnualSurveyQuestionId,
        answer: String,
    ): ProfileAnnualSurveyEditDraft {
        val next = answers.toMutableMap()
        val trimmed = answer.trim()
        // Blank answers remove the entry, so answerFor then returns null.
        if (trimmed.isBlank()) {
            next.remove(questionId)
        } else {
            next[questionId] = trimmed
        }

        // Changing the gender drops the partner answer that no longer applies.
        if (questionId == ProfileAnnualSurveyQuestionId.USER_GENDER) {
            // Any other value, including a cleared gender, removes HAS_BOYFRIEND instead.
            if (trimmed == "女") {
                next.remove(ProfileAnnualSurveyQuestionId.HAS_GIRLFRIEND)
            } else {
                next.remove(ProfileAnnualSurveyQuestionId.HAS_BOYFRIEND)
            }
        }

        return ProfileAnnualSurveyEditDraft(next)
    }

    /**
     * The "基础情况" section shows just one partner question; other titles give their questions in
     * enum order, or nothing for an unknown title.
     */
    fun questionsInSection(sectionTitle: String): List<ProfileAnnualSurveyQuestionId> {
        if (sectionTitle == "基础情况") {
            return listOf(
                ProfileAnnualSurveyQuestionId.USER_GENDER,
                ProfileAnnualSurveyQuestionId.USER_BIRTH_YEAR,
                partnerQuestion(),
                ProfileAnnualSurveyQuestionId.MONTHLY_INCOME,
            )
        }

        return ProfileAnnualSurveyQuestionId.entries.filter { it.sectionTitle == sectionTitle }
    }

    /**
     * Joins "question：answer" pairs in enum order with "|||", e.g. "Q1：a|||Q2：b", the format
     * ProfileAnnualSurveyParser reads; with no answers it returns null.
     */
    fun composeRawSurvey(): String? = ProfileAnnualSurveyQuestionId.entries
        .mapNotNull { questionId ->
            val answer = answers[questionId]?.trim()
            if (answer.isNullOrBlank()) {
                null
            } else {
                "${questionId.question}：$answer"
            }
        }
        .joinToString("|||")
        .ifBlank { null }

    // Picks the partner question matching the selected gender or an existing answer.
    private fun partnerQuestion(): ProfileAnnualSurveyQuestionId {
        val gender = answers[ProfileAnnualSurveyQuestionId.USER_GENDER]
        // Without a gender, HAS_BOYFRIEND wins only when it alone of the two partner questions is
        // answered.
        val hasBoyfriend = gender == null && ProfileAnnualSurveyQuestionId.HAS_BOYFRIEND in answers &&
            ProfileAnnualSurveyQuestionId.HAS_GIRLFRIEND !in answers

        return if (gender == "女" || hasBoyfriend) {
            ProfileAnnualSurveyQuestionId.HAS_BOYFRIEND
        } else {
            ProfileAnnualSurveyQuestionId.HAS_GIRLFRIEND
        }
    }

    companion object {
        /**
         * Entries match by exact question text, so entries whose text matches no question are
         * dropped; for a repeated question the last answer wins, and answers are kept untrimmed.
         */
        fun fromDocument(document: ProfileAnnualSurveyDocument?): ProfileAnnualSurveyEditDraft {
            if (document == null) return ProfileAnnualSurveyEditDraft()

            val answers = linkedMapOf<ProfileAnnualSurveyQuestionId, String>()
            document.sections
                .flatMap { it.answers }
                .forEach { entry ->
                    val question = ProfileAnnualSurveyQuestionId.entries.firstOrNull {
                        it.question == entry.question
                    }
                    if (question != null && entry.answer.isNotBlank()) {
                        answers[question] = entry.answer
                    }
                }

            return ProfileAnnualSurveyEditDraft(answers)
        }
    }
}
