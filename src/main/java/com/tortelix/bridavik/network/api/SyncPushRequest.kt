/*
 * Request body for a sync push. Gson writes the annotated fields under snake_case keys, and
 * changes groups lists of change items by string key.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class SyncPushRequest(
    @SerializedName("schema_version")
    val schemaVersion: Int = 1,
    @SerializedName("client_app_version")
    val clientAppVersion: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("device_name")
    val deviceName: String? = null,
    val changes: Map<String, List<SyncChangeItem>>
)
