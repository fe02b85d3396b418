package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire

interface RelapseQuestionnaireRemote {
    /**
     * Offers no versioned lookup; only the cache has loadVersion.
     */
    suspend fun fetchCurrent(): RelapseQuestionnaire
}
