/*
 * Outcome of converting a growth summary: Ready holds validated dimensions, with unlisted ones
 * null or empty, and InsufficientData replaces any rejected payload.
 */
package com.tortelix.bridavik.repository.recovery

sealed interface BehaviorGrowthSummary {
    data class Ready(
        val goalCompletedDays: Int?,
        val eventCount: Int?,
        val contexts: List<BehaviorGrowthContext>,
        val actionResults: List<BehaviorGrowthActionResult>,
        val recoveryInterval: BehaviorGrowthRecoveryInterval?
    ) : BehaviorGrowthSummary

    data object InsufficientData : BehaviorGrowthSummary
}
