/*
 * Describes a sent message's details as returned in JSON. All fields are nullable, so an absent
 * key simply leaves that field null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2SendMessageDataDto(
    @SerializedName(value = "message_id", alternate = ["messageId"])
    val messageId: String?,
    val seq: Long?,
    @SerializedName(value = "created_at", alternate = ["createdAt"])
    val createdAt: Long?,
    @SerializedName(value = "conversation_id", alternate = ["conversationId"])
    val conversationId: String? = null,
    @SerializedName(value = "client_msg_id", alternate = ["clientMsgId"])
    val clientMsgId: String? = null,
    @SerializedName(value = "payload_type", alternate = ["payloadType"])
    val payloadType: String? = null,
    val status: String? = null,
    @SerializedName(value = "updated_at", alternate = ["updatedAt"])
    val updatedAt: Long? = null
)
