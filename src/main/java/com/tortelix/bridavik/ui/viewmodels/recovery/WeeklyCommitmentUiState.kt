/*
 * Models the weekly commitment card. Active carries a period snapshot and whether its sync is
 * still pending, NoCommitment carries a reason category, and Hidden shows nothing.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot

sealed interface WeeklyCommitmentUiState {
    data class Active(
        val snapshot: NextDecisionPeriodSnapshot,
        val isSyncPending: Boolean
    ) : WeeklyCommitmentUiState

    data class NoCommitment(val reason: Reason) : WeeklyCommitmentUiState

    data object Hidden : WeeklyCommitmentUiState

    enum class Reason { REVIEW_NOT_READY, NOT_ACCEPTED, DISABLED, OTHER }
}
