/*
 * Top-level growth summary that Gson builds from JSON: a status, a fact basis, a generation time
 * and lists of available and unavailable dimensions, plus nested goal, event, action-result and
 * recovery-interval objects typed by the other data classes here.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * Callers must null-check goals, events, actionResults and recoveryInterval, while both dimension
 * lists are declared non-null.
 */
data class BehaviorGrowthSummaryData(
    val status: String,
    @SerializedName("fact_basis") val factBasis: String,
    @SerializedName("generated_at") val generatedAt: Long,
    @SerializedName("available_dimensions") val availableDimensions: List<String>,
    @SerializedName("unavailable_dimensions") val unavailableDimensions: List<String>,
    val goals: BehaviorGrowthGoalSummaryData?,
    val events: BehaviorGrowthEventSummaryData?,
    @SerializedName("action_results") val actionResults: List<BehaviorGrowthActionResultData>?,
    @SerializedName("recovery_interval") val recoveryInterval: BehaviorGrowthRecoveryIntervalData?
)
