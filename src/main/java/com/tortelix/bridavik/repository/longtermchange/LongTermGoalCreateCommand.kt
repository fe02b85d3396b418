/*
 * Carries the fields of a new long-term goal, plus a client request id and a timezone.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermGoalCreateCommand(
    val category: LongTermGoalCategory,
    val period: LongTermGoalPeriod,
    val yearReasonId: String?,
    val clientRequestId: String,
    val timezone: String,
)
