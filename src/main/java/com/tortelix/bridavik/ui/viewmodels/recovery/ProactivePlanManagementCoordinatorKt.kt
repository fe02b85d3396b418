/*
 * Turns a manager result into the UI state for the given plan, so the coordinator can publish it
 * directly.
 */
@file:JvmName("ProactivePlanManagementCoordinatorKt")

package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementResult

internal fun ProactivePlanManagementResult.toUiState(
    planId: String,
): ProactivePlanManagementUiState {
    // Updated is matched by type and becomes Completed; each of the other four results maps to the
    // state with the same name.
    return when (this) {
        is ProactivePlanManagementResult.Updated -> ProactivePlanManagementUiState.Completed(planId)
        ProactivePlanManagementResult.Conflict -> ProactivePlanManagementUiState.Conflict(planId)
        ProactivePlanManagementResult.ConsentRequired -> ProactivePlanManagementUiState.ConsentRequired(planId)
        ProactivePlanManagementResult.Unsupported -> ProactivePlanManagementUiState.Unsupported(planId)
        ProactivePlanManagementResult.Failure -> ProactivePlanManagementUiState.Failure(planId)
    }
}
