/*
 * Gson maps each field from its snake_case or camelCase key; a missing key leaves the field null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * connectedAt also accepts the server_time or serverTime keys.
 */
data class Im2WsConnectedDataDto(
    @SerializedName(
        value = "connected_at",
        alternate = ["connectedAt", "server_time", "serverTime"]
    )
    val connectedAt: Long?,
    @SerializedName(value = "user_id", alternate = ["userId"])
    val userId: String? = null,
    @SerializedName(value = "server_version", alternate = ["serverVersion"])
    val serverVersion: String? = null
)
