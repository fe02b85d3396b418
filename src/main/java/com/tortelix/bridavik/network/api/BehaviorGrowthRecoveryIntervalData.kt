/*
 * Recovery interval given as a sample count and a median in seconds, the median held as a Long.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class BehaviorGrowthRecoveryIntervalData(
    @SerializedName("sample_count") val sampleCount: Int,
    @SerializedName("median_seconds") val medianSeconds: Long
)
