/*
 * Gson fills these fields from snake_case JSON keys through @SerializedName, so renaming a Kotlin
 * property does not change the wire format.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively, so a key missing from the JSON is not caught by these non-null
 * Kotlin types.
 */
data class SyncSnapshotData(
    @SerializedName("snapshot_id") val snapshotId: String,
    @SerializedName("server_received_at") val serverReceivedAt: Long,
    @SerializedName("entry_watermark_received_at") val entryWatermarkReceivedAt: Long,
    @SerializedName("entry_watermark_id") val entryWatermarkId: Long,
    @SerializedName("entity_count") val entityCount: Int,
)
