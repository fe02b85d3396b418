/*
 * Models each step of creating a proactive plan for one risk window as a closed set of variants,
 * so a when over it must cover every case; Loading holds only the window id and revision, while
 * Ready and Submitting hold the loaded window with its draft.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.proactive.ProactivePlanDraft
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow

sealed interface ProactivePlanCreationUiState {
    data object Idle : ProactivePlanCreationUiState

    data class Loading(
        val riskWindowId: String,
        val revision: Long,
    ) : ProactivePlanCreationUiState

    data class Ready(
        val window: ProactiveRiskWindow,
        val draft: ProactivePlanDraft,
    ) : ProactivePlanCreationUiState

    data class Submitting(
        val window: ProactiveRiskWindow,
        val draft: ProactivePlanDraft,
    ) : ProactivePlanCreationUiState

    /**
     * Conflict, ConsentRequired, Failure and Unsupported carry no data, so the window and draft
     * are not kept once one of these is reached.
     */
    data object Conflict : ProactivePlanCreationUiState

    data object ConsentRequired : ProactivePlanCreationUiState

    data object Failure : ProactivePlanCreationUiState

    data object Unsupported : ProactivePlanCreationUiState

    data class Created(
        val planId: String,
        val riskWindowId: String,
    ) : ProactivePlanCreationUiState
}
