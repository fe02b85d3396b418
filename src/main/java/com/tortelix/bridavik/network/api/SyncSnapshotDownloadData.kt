/*
 * Carries a downloaded snapshot as Gson reads it: snake_case keys map to fields through
 * @SerializedName, and payload stays an untyped JsonObject tree.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class SyncSnapshotDownloadData(
    @SerializedName("snapshot_id") val snapshotId: String,
    @SerializedName("schema_version") val schemaVersion: Int,
    @SerializedName("server_received_at") val serverReceivedAt: Long,
    @SerializedName("entry_watermark_received_at") val entryWatermarkReceivedAt: Long,
    @SerializedName("entry_watermark_id") val entryWatermarkId: Long,
    @SerializedName("entity_count") val entityCount: Int,
    val payload: JsonObject,
)
