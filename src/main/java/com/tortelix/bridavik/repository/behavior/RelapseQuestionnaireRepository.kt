package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.QuestionnaireAnswer
import com.tortelix.bridavik.domain.behavior.QuestionnaireCompletionResult
import com.tortelix.bridavik.domain.behavior.QuestionnaireSession
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire

interface RelapseQuestionnaireRepository {
    suspend fun loadCurrent(): QuestionnaireLoadResult

    suspend fun loadCachedCurrent(): RelapseQuestionnaire?

    /**
     * Takes an explicit questionnaireId and version, tying a session to one questionnaire version.
     */
    suspend fun startSession(questionnaireId: String, version: Int): QuestionnaireSession?

    /**
     * Not suspending, unlike the other members, so it runs synchronously on the caller's thread.
     */
    fun completeSession(session: QuestionnaireSession, answers: List<QuestionnaireAnswer>): QuestionnaireCompletionResult
}
