/*
 * Carries one conversation's metadata decoded by Gson from JSON; every field is nullable, so any
 * absent key reads as null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Annotated fields read snake_case keys and also accept the camelCase spelling as an alternate.
 */
data class Im2ConversationMetaDto(
    @SerializedName(value = "conversation_id", alternate = ["conversationId"])
    val conversationId: String?,
    val name: String?,
    @SerializedName(value = "avatar_thumbnails", alternate = ["avatarThumbnails"])
    val avatarThumbnails: List<String>?,
    val avatar: String?,
    @SerializedName(value = "latest_seq", alternate = ["latestSeq"])
    val latestSeq: Long?,
    @SerializedName(value = "updated_at", alternate = ["updatedAt"])
    val updatedAt: Long?,
    val category: String?=null,
)
