/*
 * Groups what a relapse correction needs: the user, the superseded submission's id, the newly
 * selected activities and a stored completion.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion

data class RelapseCorrectionCommand(
    val userId: String,
    val supersedesSubmissionId: String,
    val selectedActivities: List<CapturedActivity>,
    val completion: StoredQuestionnaireCompletion,
)
