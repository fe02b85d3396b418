/*
 * Request body for a sync replace. The payload is sent as a raw Gson JsonObject, together with the
 * snapshot id, the entity count and the device fields. confirmReplaceCloud defaults to true and
 * schemaVersion defaults to 1.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class SyncReplaceRequest(
    @SerializedName("schema_version")
    val schemaVersion: Int = 1,
    @SerializedName("client_app_version")
    val clientAppVersion: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("device_name")
    val deviceName: String? = null,
    @SerializedName("snapshot_id")
    val snapshotId: String,
    @SerializedName("entity_count")
    val entityCount: Int,
    @SerializedName("confirm_replace_cloud")
    val confirmReplaceCloud: Boolean = true,
    val payload: JsonObject
)
