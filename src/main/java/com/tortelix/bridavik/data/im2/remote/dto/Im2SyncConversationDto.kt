/*
 * Maps one conversation entry of a sync response from JSON through Gson; it sits in the
 * conversations list of Im2SyncDataDto and nests Im2ConversationMetaDto and Im2SyncLastMessageDto.
 * Each annotated property is read under its snake_case key, and the camelCase spelling is accepted
 * as an alternate, so either form of payload fills the same field.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the payload leaves it null; conversation, name
 * and category have no annotation and bind only to a key of exactly that name.
 */
data class Im2SyncConversationDto(
    @SerializedName(value = "conversation_id", alternate = ["conversationId"])
    val conversationId: String?,
    val conversation: Im2ConversationMetaDto?,
    val name: String?,
    @SerializedName(value = "avatar_thumbnails", alternate = ["avatarThumbnails"])
    val avatarThumbnails: List<String>?,
    @SerializedName(value = "latest_seq", alternate = ["latestSeq"])
    val latestSeq: Long?,
    @SerializedName(value = "my_read_seq", alternate = ["myReadSeq"])
    val myReadSeq: Long?,
    @SerializedName(value = "unread_count", alternate = ["unreadCount"])
    val unreadCount: Int?,
    @SerializedName(value = "has_mention_me", alternate = ["hasMentionMe"])
    val hasMentionMe: Boolean?,
    @SerializedName(value = "has_mention_all", alternate = ["hasMentionAll"])
    val hasMentionAll: Boolean?,
    @SerializedName(value = "last_message", alternate = ["lastMessage"])
    val lastMessage: Im2SyncLastMessageDto?,
    @SerializedName(value = "is_pinned", alternate = ["isPinned"])
    val isPinned: Boolean?,
    @SerializedName(value = "pinned_at", alternate = ["pinnedAt"])
    val pinnedAt: Long?,
    @SerializedName(value = "is_muted", alternate = ["isMuted"])
    val isMuted: Boolean?,
    @SerializedName(value = "mute_until", alternate = ["muteUntil"])
    val muteUntil: Long?,
    @SerializedName(value = "is_joined", alternate = ["isJoined"])
    val isJoined: Boolean?,
    @SerializedName(value = "updated_at", alternate = ["updatedAt"])
    val updatedAt: Long?,
    val category: String? = null,
    @SerializedName(value = "change_type", alternate = ["changeType"])
    val changeType: String? = null
)
