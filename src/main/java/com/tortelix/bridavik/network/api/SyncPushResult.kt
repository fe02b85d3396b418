/*
 * Result for one pushed change. It links the client change id to the server id, along with the
 * entity type, a status string and the server receive time.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class SyncPushResult(
    @SerializedName("entity_type")
    val entityType: String,
    @SerializedName("server_id")
    val serverId: String,
    @SerializedName("client_change_id")
    val clientChangeId: String,
    val status: String,
    @SerializedName("server_received_at")
    val serverReceivedAt: Long
)
