/*
 * Goal summary that carries only the completed_days count, mapped to camelCase by @SerializedName.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class BehaviorGrowthGoalSummaryData(
    @SerializedName("completed_days") val completedDays: Int
)
