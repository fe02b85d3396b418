/*
 * Read-state update for one conversation; each field accepts either snake_case or camelCase keys,
 * while serializing writes only the snake_case name. Missing keys leave fields null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2ReadUpdateDataDto(
    @SerializedName(value = "conversation_id", alternate = ["conversationId"]) val conversationId: String?,
    @SerializedName(value = "read_seq", alternate = ["readSeq"]) val readSeq: Long?,
    @SerializedName(value = "read_at", alternate = ["readAt"]) val readAt: Long? = null,
    @SerializedName(value = "unread_count", alternate = ["unreadCount"]) val unreadCount: Int? = null
)
