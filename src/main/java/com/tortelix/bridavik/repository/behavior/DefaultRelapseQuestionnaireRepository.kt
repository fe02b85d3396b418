/*
 * Fetches the current relapse questionnaire from the remote source and stores a validated copy in
 * the cache. It falls back to the cached copy when the fetch, validation or save fails. Sessions
 * start only from cached versions, so that version must already have been stored. completeSession
 * checks answers against the session's questionnaire and returns either the first error or a
 * completion of the accepted answers.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.QuestionnaireAnswer
import com.tortelix.bridavik.domain.behavior.QuestionnaireCompletion
import com.tortelix.bridavik.domain.behavior.QuestionnaireCompletionResult
import com.tortelix.bridavik.domain.behavior.QuestionnaireSession
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultRelapseQuestionnaireRepository @Inject constructor(
    private val remote: RelapseQuestionnaireRemote,
    private val cache: RelapseQuestionnaireCache
) : RelapseQuestionnaireRepository {

    /**
     * A remote copy is used only if it passes isValid and is saved. Otherwise the cache is read,
     * and Unavailable(true) is returned when the cache also has nothing valid.
     */
    override suspend fun loadCurrent(): QuestionnaireLoadResult {
        val fresh = try {
            remote.fetchCurrent()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (fresh != null && isValid(fresh)) {
            // A failed save falls back to the cached copy.
            val saved = try {
                cache.save(fresh)
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            if (saved) return QuestionnaireLoadResult.Ready(fresh, QuestionnaireSource.NETWORK)
        }
        val cached = loadCachedCurrent()
        return cached?.let { QuestionnaireLoadResult.Ready(it, QuestionnaireSource.CACHE) }
            ?: QuestionnaireLoadResult.Unavailable(true)
    }

    /**
     * A cached questionnaire that fails isValid is treated as absent.
     */
    override suspend fun loadCachedCurrent(): RelapseQuestionnaire? =
        cache.loadCurrent()?.takeIf(::isValid)

    /**
     * Returns null when the cache has no copy of that id and version, or when that copy fails
     * isValid.
     */
    override suspend fun startSession(questionnaireId: String, version: Int): QuestionnaireSession? =
        cache.loadVersion(questionnaireId, version)
            ?.takeIf(::isValid)
            ?.let(::QuestionnaireSession)

    override fun completeSession(
        session: QuestionnaireSession,
        answers: List<QuestionnaireAnswer>
    ): QuestionnaireCompletionResult {
        // A question id that appears twice sets the error before the loop, so no answer is then
        // checked and the result is Invalid.
        val duplicate = answers.groupingBy { it.questionId }.eachCount().any { it.value > 1 }
        val questions = session.questionnaire.questions.associateBy { it.id }
        val valid = mutableListOf<QuestionnaireAnswer>()
        var error: String? = if (duplicate) "答案包含重复问题" else null
        for (answer in answers) {
            // Stops checking after the first error; answers without a selection are left out.
            if (error != null || answer.selectedOptionIds.isEmpty()) continue
            val question = questions[answer.questionId]
            error = when {
                question == null -> "答案包含未知问题"
                // Every selected id must belong to the question. For example, with options a and
                // b, the selection {a, c} fails because c is unknown.
                question.options.none { it.id in answer.selectedOptionIds } ||
                    !question.options.map(RelapseQuestionnaireOption::id).containsAll(answer.selectedOptionIds) -> "答案包含未知选项"
                // With minSelections 1 and maxSelections 2, a selection of three ids fails here.
                answer.selectedOptionIds.size !in question.minSelections..question.maxSelections -> "答案选择数量不合法"
                else -> null
            }
            // A new set is stored so the completion does not share the caller's selection
            // collection.
            if (error == null) valid += answer.copy(selectedOptionIds = answer.selectedOptionIds.toSet())
        }
        // Answers with empty selections are left out of the completion but do not make it Invalid.
        return error?.let(QuestionnaireCompletionResult::Invalid)
            ?: QuestionnaireCompletionResult.Valid(
                QuestionnaireCompletion(
                    questionnaireId = session.questionnaire.id,
                    version = session.questionnaire.version,
                    answers = valid
                )
            )
    }

    /**
     * Question ids and semantic keys must each be unique, which is checked by comparing the set
     * size to the list size.
     */
    private fun isValid(questionnaire: RelapseQuestionnaire): Boolean =
        questionnaire.id.isNotBlank() &&
            questionnaire.version > 0 &&
            questionnaire.questions.isNotEmpty() &&
            questionnaire.questions.map(RelapseQuestionnaireQuestion::id).toSet().size == questionnaire.questions.size &&
            questionnaire.questions.map(RelapseQuestionnaireQuestion::semanticKey).toSet().size == questionnaire.questions.size &&
            questionnaire.questions.all(::isValid)

    /**
     * Questions that allow custom text are rejected. Because minSelections must be above zero, a
     * single_select question must allow exactly one selection.
     */
    private fun isValid(question: RelapseQuestionnaireQuestion): Boolean {
        val optionIds = question.options.map { it.id }
        return question.id.isNotBlank() &&
            question.semanticKey.isNotBlank() &&
            question.prompt.isNotBlank() &&
            question.answerType in SUPPORTED_ANSWER_TYPES &&
            !question.allowCustomText &&
            question.minSelections > 0 &&
            question.maxSelections >= question.minSelections &&
            (question.answerType != SINGLE_SELECT || question.maxSelections == 1) &&
            question.options.isNotEmpty() &&
            optionIds.toSet().size == optionIds.size &&
            question.options.all { it.id.isNotBlank() && it.label.isNotBlank() }
    }

    private companion object {
        const val SINGLE_SELECT = "single_select"
        val SUPPORTED_ANSWER_TYPES = setOf(SINGLE_SELECT, "multi_select")
    }
}
