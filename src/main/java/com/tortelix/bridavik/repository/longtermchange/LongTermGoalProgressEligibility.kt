/*
 * Holds three eligibility flags and two report counts without enforcing any relation between them.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermGoalProgressEligibility(
    val activeDaysEligible: Boolean,
    val reportCountEligible: Boolean,
    val eligible: Boolean,
    val requiredReportCount: Int,
    val explicitReportCount: Int
)
