/*
 * Pairs a stored relapse state with its optional captured activities and questionnaire completion,
 * and builds a one-line summary from activity names and the chosen time-period label.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorRelapseState
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion

data class ReadableRelapseEvent(
    val state: BehaviorRelapseState,
    val activities: List<CapturedActivity>?,
    val completion: StoredQuestionnaireCompletion?
) {
    val submissionId: String get() = state.submissionId
    val summary: String
        get() {
            // Blank names are dropped first, so a null or all-blank list ends up as the fallback
            // text.
            val names = activities.orEmpty().map { it.name }.filter { it.isNotBlank() }
            val timeQuestion = completion?.questionnaire?.questions
                ?.firstOrNull { it.semanticKey == "relapse_time_period" }
            val selectedIds = completion?.completion?.answers
                ?.firstOrNull { it.questionId == timeQuestion?.id }
                ?.selectedOptionIds
                .orEmpty()
            // The first option whose id is among the selected ids wins. A missing question, answer
            // or match gives the fallback label.
            val time = timeQuestion?.options
                ?.firstOrNull { selectedIds.contains(it.id) }
                ?.label ?: "时段未记录"
            val activityText = names.joinToString("、").ifBlank { "活动未记录" }
            return "$activityText · $time"
        }
}
