/*
 * Models the personal map screen as mutually exclusive states, where only Trusted carries data.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import com.tortelix.bridavik.repository.recovery.PersonalMapSnapshot

/**
 * 个人地图页面完整 UI 状态，使用 sealed interface 明确每种状态边界。
 */
sealed interface PersonalMapUiState {
    data object Loading : PersonalMapUiState

    data object Disabled : PersonalMapUiState

    data object Unsupported : PersonalMapUiState

    /**
     * Refresh flags default to false and accountGeneration to 0, so passing just a snapshot yields
     * a settled, non-refreshing state.
     */
    data class Trusted(
        val snapshot: PersonalMapSnapshot,
        val refreshing: Boolean = false,
        val refreshFailed: Boolean = false,
        val accountGeneration: Long = 0L
    ) : PersonalMapUiState

    data object ColdFailure : PersonalMapUiState
}
