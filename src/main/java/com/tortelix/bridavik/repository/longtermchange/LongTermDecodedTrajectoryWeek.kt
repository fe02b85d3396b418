/*
 * Carries one decoded trajectory week keyed by a period id string; only the relapse and SOS counts
 * and the review evidence may be null.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermDecodedTrajectoryWeek(
    val periodId: String,
    val coverage: String,
    val relapseCount: Int?,
    val sosCount: Int?,
    val recoveryFactCount: Int,
    val actionSettlementCount: Int,
    val goalAvailable: Boolean,
    val redactedFactCount: Int,
    val weeklyReviewEvidence: LongTermDecodedWeeklyReviewEvidence?,
)
