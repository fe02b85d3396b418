/*
 * Wraps one page of ForumFollowUserDto entries with the total, page and page_size values sent
 * alongside them.
 */
package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

data class ForumFollowUserListResponseDto(
    val users: List<ForumFollowUserDto>,
    val total: Int,
    val page: Int,
    @SerializedName("page_size") val pageSize: Int
)
