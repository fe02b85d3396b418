/*
 * Immutable editor state whose defaults give no questionnaire, empty answers, not busy, unsaved
 * and no error; use the data class copy to change fields.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire

data class RelapseEventEditorState(
    val submissionId: String? = null,
    val questionnaire: RelapseQuestionnaire? = null,
    val answers: Map<String, Set<String>> = emptyMap(),
    val busy: Boolean = false,
    val saved: Boolean = false,
    val error: String? = null,
)
