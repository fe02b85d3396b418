/*
 * Models each state of a period action switch; Rejected holds the action keys refused so far
 * together with a message to display.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

sealed interface PeriodActionSwitchUiState {
    data object Idle : PeriodActionSwitchUiState

    data object Submitting : PeriodActionSwitchUiState

    data class Rejected(
        val rejectedActionKeys: Set<String>,
        val message: String,
    ) : PeriodActionSwitchUiState

    data object Succeeded : PeriodActionSwitchUiState

    data object RequiresRefresh : PeriodActionSwitchUiState
}
