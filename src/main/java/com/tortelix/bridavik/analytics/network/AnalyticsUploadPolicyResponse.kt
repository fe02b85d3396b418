package com.tortelix.bridavik.analytics.network

import com.google.gson.annotations.SerializedName

/**
 * The server's envelope around the upload policy; data is null on an error code.
 */
data class AnalyticsUploadPolicyResponse(
    val code: Int,
    val message: String? = null,
    val data: AnalyticsUploadPolicy? = null,
)

/**
 * What the server allows this build to do: capture events, upload them in the foreground (for the
 * given share of installations) or in the background, and use protocol v2. ttlSeconds says how
 * long the answer stays fresh.
 */
data class AnalyticsUploadPolicy(
    @SerializedName("policy_version") val policyVersion: Long,
    @SerializedName("capture_enabled") val captureEnabled: Boolean,
    @SerializedName("foreground_upload_enabled") val foregroundUploadEnabled: Boolean,
    @SerializedName("background_upload_enabled") val backgroundUploadEnabled: Boolean,
    @SerializedName("protocol_v2_enabled") val protocolV2Enabled: Boolean,
    @SerializedName("foreground_rollout_percentage") val foregroundRolloutPercentage: Int,
    @SerializedName("ttl_seconds") val ttlSeconds: Long,
    val resolution: String? = null,
)
