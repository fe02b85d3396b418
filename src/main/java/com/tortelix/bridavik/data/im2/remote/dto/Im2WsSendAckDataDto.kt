/*
 * Pairs a clientMsgId with the messageId, seq and createdAt values decoded by Gson from snake_case
 * or camelCase keys.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only conversationId has a default, so Kotlin code may leave it out; when decoding, any missing
 * key yields null.
 */
data class Im2WsSendAckDataDto(
    @SerializedName(value = "client_msg_id", alternate = ["clientMsgId"])
    val clientMsgId: String?,
    @SerializedName(value = "message_id", alternate = ["messageId"])
    val messageId: String?,
    val seq: Long?,
    @SerializedName(value = "created_at", alternate = ["createdAt"])
    val createdAt: Long?,
    @SerializedName(value = "conversation_id", alternate = ["conversationId"])
    val conversationId: String? = null,
)
