/*
 * Wraps the leaderboard payload with a success flag; data may be null.
 */
package com.tortelix.bridavik.network.api

data class EarlyRiseMonthDaysResponse(
    val success: Boolean,
    val data: EarlyRiseMonthDaysData?
)
