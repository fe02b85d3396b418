package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

// 编辑帖子响应（返回 next_poll_after_ms）
data class UpdatePostResponseDto(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("post_id") val postId: Long,
    val status: String? = null,
    @SerializedName("next_poll_after_ms") val nextPollAfterMs: Int? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
