package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.JsonObject

/** WS 协议信封：消息类型与原始 JSON 数据。 */
data class Im2WsEnvelopeDto(
    val type: String?,
    val data: JsonObject?,
)
