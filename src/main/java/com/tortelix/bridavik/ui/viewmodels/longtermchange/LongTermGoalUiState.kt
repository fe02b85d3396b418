/*
 * Screen states for the long-term goal. Loading covers reads in progress, and Existing holds a
 * saved goal. Creating and Editing wrap wizard state plus year reason options. Hidden means the
 * feature is not shown, and Failed means the read failed.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.LongTermGoalResource

sealed interface LongTermGoalUiState {
    data object Loading : LongTermGoalUiState
    data class Existing(
        val goal: LongTermGoalResource,
        val submitting: Boolean = false,
        val errorMessage: String? = null,
    ) : LongTermGoalUiState
    data class Creating(
        val flow: LongTermGoalCreateFlowState,
        val yearReasons: List<LongTermGoalYearReasonOption>,
    ) : LongTermGoalUiState
    data class Editing(
        val goal: LongTermGoalResource,
        val flow: LongTermGoalCreateFlowState,
        val yearReasons: List<LongTermGoalYearReasonOption>,
    ) : LongTermGoalUiState
    data object Hidden : LongTermGoalUiState
    data object Failed : LongTermGoalUiState
}
