/*
 * Response envelope pairing a success flag with an optional reported streak state.
 */
package com.tortelix.bridavik.network.api

data class ReportedStreakResponse(
    val success: Boolean,
    val data: ReportedStreakState?
)
