/*
 * An event total plus a list of per-context counts, each one a BehaviorGrowthContextCountData
 * entry.
 */
package com.tortelix.bridavik.network.api

data class BehaviorGrowthEventSummaryData(
    val total: Int,
    val contexts: List<BehaviorGrowthContextCountData>
)
