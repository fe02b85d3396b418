/*
 * Sealed set of screen states: loading, a trusted result, unsupported, or an error.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import com.tortelix.bridavik.repository.recovery.PersonalInsightResult

sealed interface PersonalInsightUiState {
    data object Loading : PersonalInsightUiState
    data class Trusted(val value: PersonalInsightResult.Trusted) : PersonalInsightUiState
    data object Unsupported : PersonalInsightUiState
    /**
     * An error may keep the last trusted result; null means none is carried.
     */
    data class Error(val previous: PersonalInsightResult.Trusted?) : PersonalInsightUiState
}
