/*
 * Holds one page of a sync response, which Gson reads with either snake_case or camelCase keys.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Changed conversations and removed entries arrive as separate lists, either of which may be null,
 * beside the paging fields.
 */
data class Im2SyncDataDto(
    val conversations: List<Im2SyncConversationDto>?,
    val removed: List<Im2SyncRemovedDto>?,
    @SerializedName(value = "next_cursor", alternate = ["nextCursor"])
    val nextCursor: String?,
    @SerializedName(value = "has_more", alternate = ["hasMore"])
    val hasMore: Boolean?,
    @SerializedName(value = "synced_at", alternate = ["syncedAt"])
    val syncedAt: Long?
)
