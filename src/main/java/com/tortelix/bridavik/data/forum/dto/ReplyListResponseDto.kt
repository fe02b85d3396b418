package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

/**
 * 回复列表响应 DTO（游标分页）
 *
 * 游标分页说明：
 *   - has_more: 是否还有更多数据
 *   - next_cursor: 下一页游标
 */
data class ReplyListResponseDto(
    val replies: List<ReplyDto>,

    @SerializedName("page_size")
    val pageSize: Int? = null,

    @SerializedName("has_more")
    val hasMore: Boolean? = null,

    @SerializedName("next_cursor")
    val nextCursor: String? = null
)
