/*
 * Carries a conversation id, a read seq and an optional unread count, decoded from snake_case or
 * camelCase keys.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A null unreadCount means no count was sent, which is different from zero.
 */
data class Im2WsReadUpdateAckDataDto(
    @SerializedName(value = "conversation_id", alternate = ["conversationId"])
    val conversationId: String?,
    @SerializedName(value = "read_seq", alternate = ["readSeq"])
    val readSeq: Long?,
    @SerializedName(value = "unread_count", alternate = ["unreadCount"])
    val unreadCount: Int? = null,
)
