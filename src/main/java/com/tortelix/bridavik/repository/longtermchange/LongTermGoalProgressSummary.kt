/*
 * Pairs a progress distribution with its eligibility into one value.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermGoalProgressSummary(
    val distribution: LongTermGoalProgressDistribution,
    val eligibility: LongTermGoalProgressEligibility
)
