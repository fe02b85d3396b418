/*
 * Holds one message's fields as Gson decodes them from JSON. The sender arrives both as a nested
 * object and as a plain senderId, and the content arrives as a nested object. Each renamed key is
 * read from its snake_case name or its camelCase alternate.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson sets fields without checking Kotlin nullability, so a
 * missing key gives null and callers must handle null ids, seq and timestamps. The null defaults
 * on the last three only apply when the class is built in Kotlin code.
 */
data class Im2WsMessageNewDataDto(
    @SerializedName(value = "conversation_id", alternate = ["conversationId"])
    val conversationId: String?,
    @SerializedName(value = "message_id", alternate = ["messageId"])
    val messageId: String?,
    val seq: Long?,
    @SerializedName(value = "payload_type", alternate = ["payloadType"])
    val payloadType: String?,
    val sender: Im2WsSenderDto?,
    @SerializedName(value = "sender_id", alternate = ["senderId"])
    val senderId: String?,
    val content: Im2WsContentDto?,
    val status: String?,
    @SerializedName(value = "client_msg_id", alternate = ["clientMsgId"])
    val clientMsgId: String?,
    @SerializedName(value = "created_at", alternate = ["createdAt"])
    val createdAt: Long?,
    @SerializedName(value = "updated_at", alternate = ["updatedAt"])
    val updatedAt: Long? = null,
    @SerializedName(value = "has_mention_me", alternate = ["hasMentionMe"])
    val hasMentionMe: Boolean? = null,
    @SerializedName(value = "has_mention_all", alternate = ["hasMentionAll"])
    val hasMentionAll: Boolean? = null,
)
