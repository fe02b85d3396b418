/*
 * Pairs an optional year reason with the status decoded for its reference.
 */
package com.tortelix.bridavik.repository.longtermchange

internal data class DecodedLongTermGoalYearReasonRef(
    val yearReason: String?,
    val status: LongTermGoalYearReasonRefStatus,
)
