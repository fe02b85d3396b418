/*
 * The states one plan-management request can be in. Every state except Idle carries the plan id it
 * concerns, and Submitting also records which action is in flight.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction

sealed interface ProactivePlanManagementUiState {
    /**
     * Idle is the only state without a plan id, so it cannot be matched to any plan.
     */
    data object Idle : ProactivePlanManagementUiState
    data class Submitting(
        val planId: String,
        val action: ProactivePlanManagementAction
    ) : ProactivePlanManagementUiState
    data class ConsentRequired(val planId: String) : ProactivePlanManagementUiState
    data class Completed(val planId: String) : ProactivePlanManagementUiState
    data class Conflict(val planId: String) : ProactivePlanManagementUiState
    data class Unsupported(val planId: String) : ProactivePlanManagementUiState
    data class Failure(val planId: String) : ProactivePlanManagementUiState
}
