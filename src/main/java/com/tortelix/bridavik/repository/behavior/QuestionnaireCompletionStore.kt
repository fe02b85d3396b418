package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion

interface QuestionnaireCompletionStore {
    suspend fun save(value: StoredQuestionnaireCompletion)

    /**
     * Unlike load and clearForUser, this takes no user id, so the signature gives no per-user
     * scoping.
     */
    suspend fun loadLatest(): StoredQuestionnaireCompletion?

    suspend fun load(userId: String, submissionId: String): StoredQuestionnaireCompletion?

    suspend fun clearForUser(userId: String)
}
