/*
 * Models the weekly review screen as Loading, Unavailable or Ready. Ready carries the period, the
 * answers shown (draft values where a draft exists) and flags that block or mark edits, submits
 * and conflicts. The view model replaces a Ready value with copies rather than changing it in
 * place.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.ReviewCoverage
import com.tortelix.bridavik.repository.longtermchange.ReviewGoalProgress
import com.tortelix.bridavik.repository.longtermchange.ReviewInsightCheckpoint
import com.tortelix.bridavik.repository.longtermchange.ReviewInsightConfirmation
import com.tortelix.bridavik.repository.longtermchange.ReviewRecoveryAnswer

sealed interface LongTermWeeklyReviewUiState {
    data object Loading : LongTermWeeklyReviewUiState
    data object Unavailable : LongTermWeeklyReviewUiState
    /**
     * Submit sets recoveryPromptRefreshRevision to the prior value plus one after an Invalid,
     * Ineligible or Gone result, so the screen can react to the change; other results keep the
     * prior value.
     */
    data class Ready(
        val periodId: String,
        val periodRange: String,
        val coverage: ReviewCoverage,
        val goalProgress: ReviewGoalProgress?,
        val insightConfirmation: ReviewInsightConfirmation?,
        val insightCheckpoint: ReviewInsightCheckpoint?,
        val recoveryAnswers: List<ReviewRecoveryAnswer>,
        val evidence: LongTermWeeklyReviewEvidence?,
        val hasDraft: Boolean,
        val hasPendingCommand: Boolean,
        val conflict: ReviewConflictUi? = null,
        val isSubmitting: Boolean = false,
        val message: String? = null,
        val recoveryPromptRefreshRevision: Long = 0,
    ) : LongTermWeeklyReviewUiState
}
