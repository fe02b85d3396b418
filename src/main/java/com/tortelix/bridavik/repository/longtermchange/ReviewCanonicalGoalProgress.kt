/*
 * Goal progress for one goal, stamped with its semantic revision and cycle start.
 */
package com.tortelix.bridavik.repository.longtermchange

data class ReviewCanonicalGoalProgress(
    val goalId: String,
    val semanticRevision: Long,
    val cycleStartedAtMs: Long,
    val progress: ReviewGoalProgress,
    val correctionExpiresAtMs: Long
)
