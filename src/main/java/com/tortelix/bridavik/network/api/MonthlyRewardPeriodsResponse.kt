/*
 * Holds a success flag and a nullable periods payload from one reply.
 */
package com.tortelix.bridavik.network.api

data class MonthlyRewardPeriodsResponse(
    val success: Boolean,
    val data: MonthlyRewardPeriodsData?
)
