package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * 历史基线写入请求体。
 */
data class LegacyBaselineRequest(
    @SerializedName("request_id")
    val requestId: String,
    val metric: String,
    @SerializedName("migration_version")
    val migrationVersion: Int,
    @SerializedName("started_at")
    val startedAt: Long,
    @SerializedName("source_device_id")
    val sourceDeviceId: String,
    @SerializedName("migration_cutoff_at")
    val migrationCutoffAt: Long
)
