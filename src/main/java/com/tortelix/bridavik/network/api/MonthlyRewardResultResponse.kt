/*
 * Pairs a success flag with a nullable reward result payload.
 */
package com.tortelix.bridavik.network.api

data class MonthlyRewardResultResponse(
    val success: Boolean,
    val data: MonthlyRewardResult?
)
