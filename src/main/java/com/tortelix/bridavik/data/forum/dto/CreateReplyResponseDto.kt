package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.NullableStringToLongAdapter
import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Response model for create reply.
 */
data class CreateReplyResponseDto(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("reply_id")
    val replyId: Long,

    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("post_id")
    val postId: Long,

    val content: String,

    @SerializedName("created_at")
    val createdAt: String,

    @JsonAdapter(NullableStringToLongAdapter::class)
    @SerializedName("parent_reply_id")
    val parentReplyId: Long? = null,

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
