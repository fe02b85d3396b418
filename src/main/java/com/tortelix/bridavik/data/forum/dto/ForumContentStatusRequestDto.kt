package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

/**
 * 内容状态查询请求体
 */
data class ForumContentStatusRequestDto(
    @SerializedName("post_ids")
    val postIds: List<String>? = null,

    @SerializedName("reply_ids")
    val replyIds: List<String>? = null
)
