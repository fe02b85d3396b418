/*
 * Holds one page of group members, with a cursor and a more-pages flag for paging.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * aiBot reads only the snake_case key ai_bot, unlike the other fields here.
 */
data class Im2GroupMembersDataDto(
    @SerializedName("members")
    val members: List<Im2GroupMemberDto>?,
    @SerializedName(value = "nextCursor", alternate = ["next_cursor"])
    val nextCursor: String?,
    @SerializedName(value = "hasMore", alternate = ["has_more"])
    val hasMore: Boolean?,
    @SerializedName("ai_bot")
    val aiBot: Im2MentionTargetDto? = null
)
