/*
 * Groups a weekly review's text evidence into one value; only the weekly commitment and the
 * insight checkpoint may be null.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.ReviewInsightCheckpoint

data class LongTermWeeklyReviewEvidence(
    val dailyCommitment: String,
    val weeklyCommitment: String?,
    val immediateObservation: String,
    val delayedObservation: String,
    val previousGoalProgress: String,
    val insightCheckpoint: ReviewInsightCheckpoint?
)
