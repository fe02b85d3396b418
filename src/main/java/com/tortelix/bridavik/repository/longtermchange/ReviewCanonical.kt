/*
 * Immutable stored state of one review period, stamped with a revision number.
 */
package com.tortelix.bridavik.repository.longtermchange

/**
 * Insight fields and recovery answer results are null or empty when absent.
 */
data class ReviewCanonical(
    val period: ReviewPeriodIdentity,
    val coverage: ReviewCoverage,
    val goalProgress: ReviewCanonicalGoalProgress?,
    val revision: Long,
    val updatedAtMs: Long?,
    val insightConfirmation: ReviewInsightConfirmation? = null,
    val insightCheckpoint: ReviewInsightCheckpoint? = null,
    val recoveryAnswers: List<ReviewRecoveryAnswerResult> = emptyList()
)
