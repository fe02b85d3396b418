package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * current streak 影子版 data。
 */
data class CurrentStreakShadowData(
    val metric: String,
    @SerializedName("initial_started_at") val initialStartedAt: Long,
    @SerializedName("started_at") val startedAt: Long,
    @SerializedName("calculated_at") val calculatedAt: Long,
    @SerializedName("elapsed_days") val elapsedDays: Long,
    @SerializedName("algorithm_version") val algorithmVersion: String,
    @SerializedName("fact_high_watermark") val factHighWatermark: Long,
    @SerializedName("fact_completeness") val factCompleteness: String,
    @SerializedName("source_type") val sourceType: String,
    @SerializedName("authority_state") val authorityState: String
)
