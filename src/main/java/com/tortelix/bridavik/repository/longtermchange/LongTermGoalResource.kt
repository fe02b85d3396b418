/*
 * Immutable snapshot of one long-term goal. It groups the goal's identity, three revision
 * counters, its configuration and lifecycle status, its millisecond timestamps, its pause totals
 * in seconds and days, and an optional progress summary.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermGoalResource(
    val goalId: String,
    val revision: Long,
    val semanticRevision: Long,
    val supersedesRevision: Long?,
    val category: LongTermGoalCategory,
    val period: LongTermGoalPeriod,
    val yearReasonId: String?,
    val yearReasonRefStatus: LongTermGoalYearReasonRefStatus,
    val status: LongTermGoalStatus,
    val timezone: String,
    val startedAtMs: Long,
    val endsAtMs: Long,
    val pausedAtMs: Long?,
    val pausedSeconds: Long,
    val pausedDays: Int,
    val activeDays: Int,
    val activeDaysEligible: Boolean,
    val progress: LongTermGoalProgressSummary?,
)
