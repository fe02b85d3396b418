/*
 * One page of conversation list items with paging fields; nextCursor and hasMore are read from
 * either camelCase or snake_case keys.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2ConversationListDataDto(
    val conversations: List<Im2ConversationListItemDto>?,
    @SerializedName(value = "nextCursor", alternate = ["next_cursor"])
    val nextCursor: String?,
    @SerializedName(value = "hasMore", alternate = ["has_more"])
    val hasMore: Boolean?
)
