/*
 * Builds an addiction-pattern snapshot from the user's survey answers. It reads the cached annual
 * survey text, falling back to stored quiz answers joined with "|||", parses it, and indexes every
 * answer by a normalized question. Each snapshot field is then looked up by question id; frequency
 * and duration fall back to separate preference values, and symptoms become a list. Each
 * repository read is wrapped so a failure yields an empty or missing value instead of throwing.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyParser
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyQuestionId
import com.tortelix.bridavik.repository.dopamine.AbstinenceAddictionPatternSnapshot
import com.tortelix.bridavik.repository.user.ProfileAnnualSurveyRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AbstinenceAddictionPatternSource @Inject constructor(
    private val profileAnnualSurveyRepository: ProfileAnnualSurveyRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) {
    suspend fun load(started: String): AbstinenceAddictionPatternSnapshot {
        // A blank start value returns a default snapshot without touching either repository.
        if (started.isBlank()) return AbstinenceAddictionPatternSnapshot()
        val rawSurvey = runCatching {
            profileAnnualSurveyRepository.loadCachedAnnualSurvey()?.survey
        }.getOrNull()
        val quizAnswersRaw = runCatching {
            userPreferencesRepository.getQuizAnswersList().joinToString("|||")
        }.getOrDefault("")
        // A non-blank cached survey takes precedence over the stored quiz answers
        val surveyText = rawSurvey?.takeIf { it.isNotBlank() } ?: quizAnswersRaw
        val parsed = ProfileAnnualSurveyParser.parse(surveyText)
        // associateBy keeps the last answer when two questions normalize to the same key, so a
        // later duplicate replaces an earlier one.
        val answersByQuestion = parsed.sections
            .flatMap { it.answers }
            .associateBy { it.question.normalizeQuestion() }

        // Returns null when the question is absent, its answer is null, or the trimmed answer is
        // blank.
        fun loadAnswer(id: ProfileAnnualSurveyQuestionId): String? {
            val answer = answersByQuestion[id.question.normalizeQuestion()] ?: return null
            val value = answer.answer?.trim() ?: return null
            return value.takeIf { it.isNotBlank() }
        }

        val settingsPornFrequency = runCatching { userPreferencesRepository.getPornFrequency() }.getOrDefault("")
        val settingsPornDuration = runCatching { userPreferencesRepository.getPornDuration() }.getOrDefault("")

        // Symptoms are split on ASCII commas and the ideographic comma, so "a, b、" yields ["a",
        // "b"]; a missing answer yields an empty list.
        return AbstinenceAddictionPatternSnapshot(
            loadAnswer(ProfileAnnualSurveyQuestionId.PORN_FREQUENCY) ?: settingsPornFrequency.takeIf { it.isNotBlank() },
            loadAnswer(ProfileAnnualSurveyQuestionId.PORN_DURATION) ?: settingsPornDuration.takeIf { it.isNotBlank() },
            loadAnswer(ProfileAnnualSurveyQuestionId.PORN_START_AGE),
            loadAnswer(ProfileAnnualSurveyQuestionId.FIRST_SEXUAL_EXPERIENCE_AGE),
            loadAnswer(ProfileAnnualSurveyQuestionId.PORN_ESCALATION),
            loadAnswer(ProfileAnnualSurveyQuestionId.EXTREME_CONTENT),
            loadAnswer(ProfileAnnualSurveyQuestionId.QUIT_ATTEMPTS),
            loadAnswer(ProfileAnnualSurveyQuestionId.GUILT_FEELING),
            loadAnswer(ProfileAnnualSurveyQuestionId.HABIT_HIDING),
            loadAnswer(ProfileAnnualSurveyQuestionId.DESIRE_CONTROL),
            loadAnswer(ProfileAnnualSurveyQuestionId.ESCAPISM),
            loadAnswer(ProfileAnnualSurveyQuestionId.SYMPTOMS_SELECTION)
                ?.split(",", "\u3001")
                ?.map { it.trim() }
                ?.filter { it.isNotBlank() }
                .orEmpty()
        )
    }

    /**
     * Lets keys match regardless of spacing or question-mark width, so "How often ?" becomes
     * "Howoften？".
     */
    private fun String.normalizeQuestion(): String {
        return trim().replace("?", "\uff1f").replace(" ", "")
    }
}
