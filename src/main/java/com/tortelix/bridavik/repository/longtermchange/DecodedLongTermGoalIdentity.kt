/*
 * Carries the identity, revision, category, period and status fields of one long-term goal as an
 * immutable value.
 */
package com.tortelix.bridavik.repository.longtermchange

/**
 * Only supersedesRevision and yearReason may be null.
 */
internal data class DecodedLongTermGoalIdentity(
    val goalId: String,
    val revision: Long,
    val semanticRevision: Long,
    val supersedesRevision: Long?,
    val category: LongTermGoalCategory,
    val period: LongTermGoalPeriod,
    val yearReason: String?,
    val refStatus: LongTermGoalYearReasonRefStatus,
    val status: LongTermGoalStatus,
    val timezone: String
)
