/*
 * Paged reply list; defaults are empty replies, total 0, page 1, page_size 20.
 */
package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

data class MyRepliesListResponseDto(
    val replies: List<MyReplyDto> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20
)
