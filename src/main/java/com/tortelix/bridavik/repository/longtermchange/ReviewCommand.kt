/*
 * A caller's change to one review period, naming the request and the revision it expects.
 */
package com.tortelix.bridavik.repository.longtermchange

/**
 * Goal progress comes bare, without the goal id and timing kept in ReviewCanonicalGoalProgress.
 */
data class ReviewCommand(
    val requestId: String,
    val periodId: String,
    val expectedRevision: Long,
    val timezone: String,
    val coverage: ReviewCoverage,
    val goalProgress: ReviewGoalProgress?,
    val insightConfirmation: ReviewInsightConfirmation? = null,
    val insightCheckpoint: ReviewInsightCheckpoint? = null,
    val recoveryAnswers: List<ReviewRecoveryAnswer> = emptyList()
)
