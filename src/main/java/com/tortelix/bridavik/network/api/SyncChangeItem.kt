/*
 * Gson model of one sync change, keyed by server id and client change id; deletedAt and payload
 * may be null.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class SyncChangeItem(
    @SerializedName("server_id")
    val serverId: String,
    @SerializedName("client_change_id")
    val clientChangeId: String,
    @SerializedName("client_updated_at")
    val clientUpdatedAt: Long,
    @SerializedName("deleted_at")
    val deletedAt: Long?,
    val payload: JsonObject?
)
