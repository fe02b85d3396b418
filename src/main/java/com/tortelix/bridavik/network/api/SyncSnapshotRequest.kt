/*
 * Request body for uploading a sync snapshot, serialized by Gson with snake_case keys set through
 * @SerializedName; payload carries no annotation, so it is written under the key payload.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Defaults describe a single-part upload, with partIndex 0 of partCount 1, schemaVersion 1 and
 * allowEmptyOverwrite false unless the caller sets them.
 */
data class SyncSnapshotRequest(
    @SerializedName("schema_version") val schemaVersion: Int = 1,
    @SerializedName("client_app_version") val clientAppVersion: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("device_name") val deviceName: String? = null,
    @SerializedName("snapshot_id") val snapshotId: String,
    @SerializedName("part_index") val partIndex: Int = 0,
    @SerializedName("part_count") val partCount: Int = 1,
    @SerializedName("entity_count") val entityCount: Int,
    @SerializedName("allow_empty_overwrite") val allowEmptyOverwrite: Boolean = false,
    val payload: JsonObject
)
