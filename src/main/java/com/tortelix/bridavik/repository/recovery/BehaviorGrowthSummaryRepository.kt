package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.network.api.BehaviorGrowthActionResultData
import com.tortelix.bridavik.network.api.BehaviorGrowthContextCountData
import com.tortelix.bridavik.network.api.BehaviorGrowthEventSummaryData
import com.tortelix.bridavik.network.api.BehaviorGrowthGoalSummaryData
import com.tortelix.bridavik.network.api.BehaviorGrowthRecoveryIntervalData
import com.tortelix.bridavik.network.api.BehaviorGrowthSummaryData

/**
 * The response's factBasis must match this exactly, or the whole summary is treated as
 * insufficient.
 */
const val BEHAVIOR_GROWTH_FACT_BASIS = "behavior_growth_facts.v1"

/**
 * An unknown key in any context rejects the entire summary rather than dropping that one context.
 */
private val VALID_CONTEXT_KEYS = setOf("relapse_recovery", "sos")

fun BehaviorGrowthSummaryData.toDomainOrInsufficient(): BehaviorGrowthSummary {
    // Because the checks short-circuit in this order, payload checks only run on ready responses
    // whose metadata is valid.
    if (status != "ready" || !metadataValid() || !dimensionPayloadsValid()) return BehaviorGrowthSummary.InsufficientData
    return toReadySummary()
}

// Each dimension's payload must be present and valid when listed as available, and absent otherwise.
private fun BehaviorGrowthSummaryData.dimensionPayloadsValid(): Boolean {
    return goalPayloadValid() &&
        eventPayloadValid() &&
        actionPayloadValid() &&
        intervalPayloadValid()
}

private fun BehaviorGrowthSummaryData.metadataValid(): Boolean {
    // At least one of goals or events must be listed, so a summary listing only action_results or
    // recovery_interval is rejected.
    return factBasis == BEHAVIOR_GROWTH_FACT_BASIS &&
        generatedAt > 0L &&
        (availableDimensions.contains("goals") || availableDimensions.contains("events"))
}

private fun BehaviorGrowthSummaryData.goalPayloadValid(): Boolean {
    val payload = goals
    // A listed goals dimension with zero completed days is invalid rather than an empty Ready.
    return if (availableDimensions.contains("goals")) payload != null && payload.completedDays > 0 else payload == null
}

private fun BehaviorGrowthSummaryData.eventPayloadValid(): Boolean {
    val payload = events
    // Contexts count as available only when both events and contexts are listed, so listing events
    // alone still requires events to be null.
    val contextsAvailable = availableDimensions.contains("events") && availableDimensions.contains("contexts")
    val contextsValid = payload != null &&
        payload.total > 0 &&
        payload.contexts.orEmpty().all { it.key in VALID_CONTEXT_KEYS && it.count > 0 }
    return if (contextsAvailable) contextsValid else events == null
}

private fun BehaviorGrowthSummaryData.actionPayloadValid(): Boolean {
    val actionsAvailable = availableDimensions.contains("action_results")
    // Each action needs non-negative counts with a positive sum: relieved 2 and still-urge 0
    // passes, while 0 and 0 fails the whole summary.
    val actionsValid = !actionResults.isNullOrEmpty() && actionResults.all {
        it.actionKey.isNotBlank() &&
            it.relievedCount >= 0 &&
            it.stillUrgeCount >= 0 &&
            it.relievedCount + it.stillUrgeCount > 0
    }
    // An unlisted dimension accepts an empty list as well as null.
    return if (actionsAvailable) actionsValid else actionResults.isNullOrEmpty()
}

private fun BehaviorGrowthSummaryData.intervalPayloadValid(): Boolean {
    val interval = recoveryInterval
    val available = availableDimensions.contains("recovery_interval")
    // A median of zero is allowed, but at least one sample is required.
    val intervalValid = interval != null && interval.sampleCount > 0 && interval.medianSeconds >= 0L
    return if (available) intervalValid else recoveryInterval == null
}

private fun BehaviorGrowthSummaryData.toReadySummary(): BehaviorGrowthSummary.Ready {
    val goals = goals
    val events = events
    return BehaviorGrowthSummary.Ready(
        goalCompletedDays = goals?.completedDays,
        eventCount = events?.total,
        contexts = events?.contexts.orEmpty().map { it.toDomain() },
        actionResults = actionResults.orEmpty().map {
            BehaviorGrowthActionResult(it.actionKey, it.relievedCount, it.stillUrgeCount)
        },
        recoveryInterval = recoveryInterval?.let {
            BehaviorGrowthRecoveryInterval(it.sampleCount, it.medianSeconds)
        }
    )
}

private fun BehaviorGrowthContextCountData.toDomain(): BehaviorGrowthContext {
    return BehaviorGrowthContext(key, count)
}
