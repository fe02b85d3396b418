/*
 * Holds the creation and management UI states that a proactive plan section renders together.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanCreationUiState
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanManagementUiState

/**
 * Both parts default to their Idle state.
 */
data class ProactivePlanSectionState(
    val creation: ProactivePlanCreationUiState = ProactivePlanCreationUiState.Idle,
    val management: ProactivePlanManagementUiState = ProactivePlanManagementUiState.Idle,
)
