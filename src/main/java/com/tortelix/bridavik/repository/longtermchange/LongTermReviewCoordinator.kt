package com.tortelix.bridavik.repository.longtermchange

/**
 * Every method suspends and must be called from a coroutine.
 */
interface LongTermReviewCoordinator {
    suspend fun state(ownerId: String, userId: String): LongTermReviewState?
    suspend fun submit(ownerId: String, userId: String): ReviewSubmitResult
    suspend fun retryPending(ownerId: String): List<ReviewSubmitResult>
    suspend fun refreshPrevious(ownerId: String, userId: String): ReviewReadResult
    /**
     * checkpoint and answers have defaults of null and an empty list, so callers may leave them
     * out.
     */
    suspend fun editDraft(
        ownerId: String,
        userId: String,
        coverage: ReviewCoverage,
        progress: ReviewGoalProgress?,
        confirmation: ReviewInsightConfirmation?,
        checkpoint: ReviewInsightCheckpoint? = null,
        answers: List<ReviewRecoveryAnswer> = emptyList()
    ): Boolean

    suspend fun rebaseWholeDraftForResubmit(ownerId: String, userId: String): Boolean
}
