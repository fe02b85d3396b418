/*
 * Holds one page of posts. Its paging fields are nullable, so a response without page_size,
 * has_more or next_cursor still parses.
 */
package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

data class PostListResponseDto(
    val posts: List<PostDto>,
    @SerializedName("page_size") val pageSize: Int? = null,
    @SerializedName("has_more") val hasMore: Boolean? = null,
    @SerializedName("next_cursor") val nextCursor: String? = null
)
