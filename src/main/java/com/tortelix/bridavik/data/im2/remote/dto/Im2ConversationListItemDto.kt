/*
 * Gson model of one conversation row, holding the conversation metadata, myReadSeq, unread count,
 * last message, avatar thumbnails and mute, pin and mention flags. Each key is accepted in
 * camelCase or snake_case, and every field may be null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2ConversationListItemDto(
    val conversation: Im2ConversationMetaDto?,
    @SerializedName(value = "myReadSeq", alternate = ["my_read_seq"]) val myReadSeq: Long?,
    @SerializedName(value = "unreadCount", alternate = ["unread_count"]) val unreadCount: Int?,
    @SerializedName(value = "lastMessage", alternate = ["last_message"]) val lastMessage: Im2SyncLastMessageDto?,
    @SerializedName(value = "avatarThumbnails", alternate = ["avatar_thumbnails"])
    val avatarThumbnails: List<String>?,
    @SerializedName(value = "isMuted", alternate = ["is_muted"]) val isMuted: Boolean?,
    @SerializedName(value = "isPinned", alternate = ["is_pinned"]) val isPinned: Boolean?,
    @SerializedName(value = "hasMentionMe", alternate = ["has_mention_me"]) val hasMentionMe: Boolean? = null,
    @SerializedName(value = "hasMentionAll", alternate = ["has_mention_all"]) val hasMentionAll: Boolean? = null,
)
