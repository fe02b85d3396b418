/*
 * Immutable screen state for the custom check-in view: the item list, the displayed day, the
 * selection, an optional questionnaire draft with answer lists keyed by string, and progress,
 * warning and message fields. Being a data class, it is updated by copy.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem
import com.tortelix.bridavik.repository.dopamine.CustomCheckinQuestionnaireDraft
import com.tortelix.bridavik.repository.dopamine.DailyCheckinState

/**
 * Defaults describe a screen that is still loading: isLoading starts true, questionIndex and
 * pendingCount start at zero, and every optional field is null or empty.
 */
data class CustomCheckinUiState(
    val items: List<CustomCheckinItem> = emptyList(),
    val day: CustomCheckinDay = CustomCheckinDay(),
    val selectedIds: Set<String> = emptySet(),
    val questionnaire: CustomCheckinQuestionnaireDraft? = null,
    val answers: Map<String, List<String>> = emptyMap(),
    val questionIndex: Int = 0,
    val pendingCount: Int = 0,
    val attention: String? = null,
    val attentionDate: String? = null,
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
    val legacyWarning: Boolean = false,
    val questionnaireCollision: CustomCheckinDay? = null,
    val message: String? = null,
    val dailyStateEdit: DailyCheckinState? = null,
    val savedDailyState: DailyCheckinState? = null
)
