/*
 * Holds questionnaire screen state as one immutable value that starts out loading, with no
 * questionnaire, the first question selected and no answers; each answer key maps to a set, so one
 * question can keep several choices.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire

data class RelapseQuestionnaireUiState(
    val isLoading: Boolean = true,
    val questionnaire: RelapseQuestionnaire? = null,
    val currentQuestionIndex: Int = 0,
    val answers: Map<String, Set<String>> = emptyMap(),
    val errorMessage: String? = null,
    val isSubmitting: Boolean = false,
    val isCompleted: Boolean = false,
    val relapseSubmissionId: String? = null,
    val relapseRecoveryEnabled: Boolean = false,
)
