/*
 * Gson target for the sender object of a WebSocket message; quit_metrics is read from either its
 * snake_case or its camelCase key.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2WsSenderDto(
    val id: String?,
    val nickname: String?,
    val avatar: String?,
    @SerializedName(value = "quit_metrics", alternate = ["quitMetrics"])
    val quitMetrics: Im2WsQuitMetricsDto?,
)
