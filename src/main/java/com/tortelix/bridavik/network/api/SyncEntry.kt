/*
 * Gson model of one restored sync entry, holding its entity type, timestamps and an optional
 * payload.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The payload field is read through SyncEntryPayloadAdapterFactory, so a JSON null payload becomes
 * a Kotlin null.
 */
data class SyncEntry(
    @SerializedName("entity_type")
    val entityType: String,
    @SerializedName("server_id")
    val serverId: String,
    @SerializedName("client_updated_at")
    val clientUpdatedAt: Long,
    @SerializedName("server_received_at")
    val serverReceivedAt: Long,
    @SerializedName("deleted_at")
    val deletedAt: Long?,
    @JsonAdapter(SyncEntryPayloadAdapterFactory::class)
    val payload: JsonObject?
)
