/*
 * Envelope that pairs a status code and message with an optional growth summary.
 */
package com.tortelix.bridavik.network.api

data class BehaviorGrowthSummaryResponse(
    val code: Int,
    val message: String,
    val data: BehaviorGrowthSummaryData?
)
