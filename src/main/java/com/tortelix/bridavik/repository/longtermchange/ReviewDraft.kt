/*
 * Holds one period's review state, stamped with a baseRevision and updatedAtMs, as an immutable
 * value.
 */
package com.tortelix.bridavik.repository.longtermchange

/**
 * The last three fields default to null or an empty list, so callers may omit them.
 */
data class ReviewDraft(
    val periodId: String,
    val baseRevision: Long,
    val coverage: ReviewCoverage,
    val goalProgress: ReviewGoalProgress?,
    val updatedAtMs: Long,
    val insightConfirmation: ReviewInsightConfirmation? = null,
    val insightCheckpoint: ReviewInsightCheckpoint? = null,
    val recoveryAnswers: List<ReviewRecoveryAnswer> = emptyList(),
)
