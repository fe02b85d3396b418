/*
 * Declares suspend operations on a user's review periods: reading state, submitting, retrying
 * pending submissions, refreshing previous reviews, editing a draft and rebasing it.
 */
package com.tortelix.bridavik.repository.longtermchange

interface LongTermReviewCoordinator {
    /**
     * The result is nullable, so callers must handle its absence.
     */
    suspend fun state(userId: String, periodId: String): LongTermReviewState?
    suspend fun submit(userId: String, periodId: String): ReviewSubmitResult
    /**
     * Returns a list of submit results rather than a single one.
     */
    suspend fun retryPending(userId: String): List<ReviewSubmitResult>
    suspend fun refreshPrevious(userId: String, timezone: String): ReviewReadResult
    /**
     * checkpoint and answers have defaults, so callers may omit them.
     */
    suspend fun editDraft(
        userId: String,
        periodId: String,
        coverage: ReviewCoverage,
        progress: ReviewGoalProgress?,
        confirmation: ReviewInsightConfirmation?,
        checkpoint: ReviewInsightCheckpoint? = null,
        answers: List<ReviewRecoveryAnswer> = emptyList()
    ): Boolean

    suspend fun rebaseWholeDraftForResubmit(userId: String, periodId: String): Boolean
}
