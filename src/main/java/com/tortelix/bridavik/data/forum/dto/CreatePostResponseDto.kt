package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Response model for create post.
 */
data class CreatePostResponseDto(
    // 后端可能返回字符串形式的 ID
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("post_id")
    val postId: Long,

    val title: String,

    val content: String,

    @SerializedName("image_urls")
    val imageUrls: List<String>? = null,

    /** 创建时间 */
    @SerializedName("created_at")
    val createdAt: String,

    /** 审核状态 */
    val status: String? = null,

    @SerializedName("reject_reason")
    val rejectReason: String? = null,

    @SerializedName("reject_reason_raw")
    val rejectReasonRaw: String? = null,

    @SerializedName("audit_job_id")
    val auditJobId: String? = null,

    @SerializedName("next_poll_after_ms")
    val nextPollAfterMs: Int? = null
)
