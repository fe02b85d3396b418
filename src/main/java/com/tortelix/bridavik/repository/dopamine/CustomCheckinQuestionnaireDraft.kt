/*
 * Immutable value pairing a check-in questionnaire with its selected ids, answers keyed by string
 * and a question index; since every field is val, a change needs copy.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire

/**
 * Unless passed in, an instance starts with no answers, question index 0, base revision 0 and a
 * null daily state.
 */
data class CustomCheckinQuestionnaireDraft(
    val id: String,
    val userId: String,
    val mode: String,
    val localDate: String,
    val timezone: String,
    val enteredAt: Long,
    val selectedIds: Set<String>,
    val questionnaire: RelapseQuestionnaire,
    val answers: Map<String, List<String>> = emptyMap(),
    val questionIndex: Int = 0,
    val baseRevision: Long = 0L,
    val dailyState: DailyCheckinState? = null
)
