/*
 * Holds the immutable snapshot the make-up check-in sheet renders: the target date, both activity
 * lists and the current selection, quota bookkeeping, loading and submission flags, and the state
 * of the relapse side steps (preview, colliding events, questionnaire and its answers). Each
 * change is made by copying it, and isOverQuota is worked out on every read from the date and
 * quota fields.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import com.tortelix.bridavik.domain.activity.DopamineActivity
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire
import com.tortelix.bridavik.repository.behavior.ReadableRelapseEvent
import java.time.LocalDate

data class MakeupCheckinUiState(
    val targetDate: LocalDate? = null,
    val naturalActivities: List<DopamineActivity> = emptyList(),
    val artificialActivities: List<DopamineActivity> = emptyList(),
    val selectedActivityIds: Set<String> = emptySet(),
    val quotaUsedDateKeys: Set<String> = emptySet(),
    val quotaLimit: Int = 2,
    val hasExistingRecord: Boolean = false,
    val existingCheckinDay: DopamineCheckinDay? = null,
    val existingDayIsBackfilled: Boolean = false,
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val hasSubmittedSuccessfully: Boolean = false,
    val pendingRelapseAdjustment: RelapseAdjustmentPreview? = null,
    val originalActivityIds: Set<String> = emptySet(),
    val collisionEvents: List<ReadableRelapseEvent> = emptyList(),
    val collisionSummaries: Map<String, String> = emptyMap(),
    val questionnaire: RelapseQuestionnaire? = null,
    val questionnaireAnswers: Map<String, Set<String>> = emptyMap(),
    val errorMessage: String? = null,
) {
    // A date that already used the quota does not count again; otherwise the limit applies.
    val isOverQuota: Boolean
        get() {
            val date = targetDate ?: return false
            val key = date.toString()
            // The key is the ISO text of the date, the same form the view model adds after a
            // submit. With quotaLimit 2 and used keys {A, B}, target C gives true and target A
            // gives false. With one used key, any date gives false.
            return key !in quotaUsedDateKeys && quotaUsedDateKeys.size >= quotaLimit
        }
}
