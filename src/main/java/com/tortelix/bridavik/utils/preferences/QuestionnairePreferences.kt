package com.tortelix.bridavik.utils.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import com.tortelix.bridavik.data.models.OnboardingAnswer
import com.google.gson.Gson

/**
 * Holds three independent blobs under [prefs]:
 * - `quiz_answers_list`: string lines "question：answer", stored joined by "|||"
 * - `quiz_structured_answers`: JSON array of [OnboardingAnswer]
 * - `deep_reflection_answers`: separate string list for reflection answers
 */
class QuestionnairePreferences(private val prefs: SharedPreferences) {

    private val gson = Gson()

    /**
     * Save quiz answers list (each item is a "question：answer" string)
     */
    fun saveQuizAnswersList(answersList: List<String>) {
        // Items are joined with the "|||" separator, so ["a", "b"] is stored as "a|||b".
        val answersString = answersList.joinToString("|||")
        prefs.edit {
            putString(
                "quiz_answers_list",
                answersString
            )
        }
    }

    /**
     * Get quiz answers list (each item: "question：answer")
     * Returns empty list if no answers exist
     */
    fun getQuizAnswersList(): List<String> {
        val answersString = prefs.getString("quiz_answers_list", "") ?: ""
        // An empty stored string reads back as an empty list, not as [""].
        return if (answersString.isNotEmpty()) answersString.split("|||") else emptyList()
    }

    /**
     * Clear quiz answers list
     */
    fun clearQuizAnswersList() {
        prefs.edit {
            remove("quiz_answers_list")
        }
    }

    fun saveStructuredAnswers(answers: List<OnboardingAnswer>) {
        // The whole list is written as one JSON array, replacing whatever was stored before.
        prefs.edit { putString("quiz_structured_answers", gson.toJson(answers)) }
    }

    fun clearStructuredAnswers() {
        prefs.edit { remove("quiz_structured_answers") }
    }

    fun getStructuredAnswers(): List<OnboardingAnswer> {
        // A missing key, malformed JSON or a null parse result all give an empty list instead of
        // throwing.
        val json = prefs.getString("quiz_structured_answers", null) ?: return emptyList()
        return runCatching {
            gson.fromJson(json, Array<OnboardingAnswer>::class.java)?.toList() ?: emptyList()
        }.getOrDefault(emptyList())
    }

    /**
     * Each append reads, extends and rewrites the whole stored string.
     */
    fun appendQuizAnswer(questionAndAnswer: String) {
        val current = getQuizAnswersList().toMutableList()
        current.add(questionAndAnswer)
        saveQuizAnswersList(current)
    }

    fun appendStructuredAnswer(answer: OnboardingAnswer) {
        // Any earlier answer with the same questionKey is dropped first, so the list keeps at most
        // one answer per key and the newest one moves to the end.
        val existing = getStructuredAnswers().filter { it.questionKey != answer.questionKey }
        saveStructuredAnswers(existing + answer)
    }

    // ========== DEEP REFLECTION ==========

    /**
     * Save deep reflection answers
     */
    fun saveDeepReflectionAnswers(answersList: List<String>) {
        val answersString = answersList.joinToString("|||")
        prefs.edit {
            putString(
                "deep_reflection_answers",
                answersString
            )
        }
    }

    /**
     * Get deep reflection answers
     * Returns empty list if no answers exist
     */
    fun getDeepReflectionAnswers(): List<String> {
        val answersString = prefs.getString("deep_reflection_answers", "") ?: ""
        return if (answersString.isNotEmpty()) answersString.split("|||") else emptyList()
    }

    /**
     * Append a new deep reflection answer
     */
    fun appendDeepReflectionAnswer(questionAndAnswer: String) {
        val current = getDeepReflectionAnswers().toMutableList()
        current.add(questionAndAnswer)
        saveDeepReflectionAnswers(current)
    }

    /**
     * Clear deep reflection answers
     */
    fun clearDeepReflectionAnswers() {
        prefs.edit {
            remove("deep_reflection_answers")
        }
    }

    // ========== MOTIVATION GOALS ==========

    /**
     * Save motivation goals
     */
    fun saveMotivationGoals(motivationGoals: String) {
        prefs.edit {
            putString("motivation_goals", motivationGoals)
        }
    }

    /**
     * Get motivation goals
     * Returns empty string if no goals exist
     */
    fun getMotivationGoals(): String {
        return prefs.getString("motivation_goals", "") ?: ""
    }

    /**
     * Clear motivation goals
     */
    fun clearMotivationGoals() {
        prefs.edit {
            remove("motivation_goals")
        }
    }
}
