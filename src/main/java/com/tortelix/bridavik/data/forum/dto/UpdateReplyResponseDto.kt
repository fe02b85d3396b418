package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

// 编辑回复响应（返回 next_poll_after_ms）
data class UpdateReplyResponseDto(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("reply_id") val replyId: Long,
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("post_id") val postId: Long = 0L,
    val status: String? = null,
    @SerializedName("next_poll_after_ms") val nextPollAfterMs: Int? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
