/*
 * Describes a snapshot without its contents: Gson maps each snake_case key to a field, and
 * snapshotDeviceId is the only nullable one.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * It has snapshotAt, snapshotDeviceId and schemaVersion where SyncSnapshotData has
 * serverReceivedAt.
 */
data class SyncSnapshotMeta(
    @SerializedName("snapshot_id") val snapshotId: String,
    @SerializedName("snapshot_at") val snapshotAt: Long,
    @SerializedName("snapshot_device_id") val snapshotDeviceId: String?,
    @SerializedName("entity_count") val entityCount: Int,
    @SerializedName("entry_watermark_received_at") val entryWatermarkReceivedAt: Long,
    @SerializedName("entry_watermark_id") val entryWatermarkId: Long,
    @SerializedName("schema_version") val schemaVersion: Int,
)
