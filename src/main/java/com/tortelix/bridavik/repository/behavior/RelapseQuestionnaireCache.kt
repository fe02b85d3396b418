package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire

interface RelapseQuestionnaireCache {
    suspend fun loadCurrent(): RelapseQuestionnaire?

    /**
     * Looks up an exact questionnaireId and version pair, independent of what loadCurrent returns.
     */
    suspend fun loadVersion(questionnaireId: String, version: Int): RelapseQuestionnaire?

    suspend fun save(questionnaire: RelapseQuestionnaire)
}
