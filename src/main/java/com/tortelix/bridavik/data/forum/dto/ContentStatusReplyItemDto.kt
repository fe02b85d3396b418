/*
 * Gson model of one reply's moderation state, keyed by reply_id, with the same status, rejection,
 * appeal and timestamp fields as the post item.
 */
package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

/**
 * Only replyId and status are required; the rest default to null.
 */
data class ContentStatusReplyItemDto(
    @SerializedName("reply_id") val replyId: String,
    val status: String,
    @SerializedName("reject_reason") val rejectReason: String? = null,
    @SerializedName("reject_reason_raw") val rejectReasonRaw: String? = null,
    @SerializedName("appeal_status") val appealStatus: String? = null,
    @SerializedName("can_appeal") val canAppeal: Boolean? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
