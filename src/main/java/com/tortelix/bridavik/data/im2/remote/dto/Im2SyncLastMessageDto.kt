/*
 * Summarises a conversation's last message within the sync payload; annotated keys accept
 * snake_case or camelCase, while preview binds only by its own name.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2SyncLastMessageDto(
    @SerializedName(value = "message_id", alternate = ["messageId"])
    val messageId: String?,
    val preview: String?,
    @SerializedName(value = "sender_name", alternate = ["senderName"])
    val senderName: String?,
    @SerializedName(value = "sent_at", alternate = ["sentAt"])
    val sentAt: Long?
)
