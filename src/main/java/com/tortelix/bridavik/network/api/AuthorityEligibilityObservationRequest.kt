/*
 * Request body for an eligibility observation, which Gson serializes under snake_case keys for its
 * multi-word properties.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * All ten fields are required and none has a default, so every value must be supplied when the
 * object is built.
 */
data class AuthorityEligibilityObservationRequest(
    @SerializedName("request_id") val requestId: String,
    val metric: String,
    @SerializedName("app_session_id") val appSessionId: String,
    @SerializedName("calculated_at") val calculatedAt: Long,
    @SerializedName("local_started_at") val localStartedAt: Long,
    @SerializedName("local_elapsed_days") val localElapsedDays: Long,
    @SerializedName("algorithm_version") val algorithmVersion: String,
    @SerializedName("fact_high_watermark") val factHighWatermark: Long,
    @SerializedName("sync_attention") val syncAttention: Boolean,
    @SerializedName("baseline_conflict") val baselineConflict: Boolean,
)
