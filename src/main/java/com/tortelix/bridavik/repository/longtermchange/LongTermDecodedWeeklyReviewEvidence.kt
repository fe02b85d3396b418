/*
 * Groups one week's decoded review evidence: action counts split into daily and weekly, recovery
 * results split into immediate and proactive, two durations, and goal status.
 */
package com.tortelix.bridavik.repository.longtermchange

/**
 * Only the goal reason and progress strings may be null.
 */
data class LongTermDecodedWeeklyReviewEvidence(
    val actionsAvailable: Boolean,
    val actionSettlementCount: Int,
    val dailyActions: LongTermDecodedActionCounts,
    val weeklyActions: LongTermDecodedActionCounts,
    val recoveryAvailable: Boolean,
    val observedFactCount: Int,
    val immediateResults: LongTermDecodedImmediateResults,
    val proactiveResults: LongTermDecodedProactiveResults,
    val immediateRecovery: LongTermDecodedDuration,
    val returnedToRoutine: LongTermDecodedDuration,
    val goalAvailable: Boolean,
    val goalUnavailableReason: String?,
    val goalProgress: String?,
)
