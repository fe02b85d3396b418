/*
 * Gson model of one post's moderation state, mapping snake_case JSON keys such as reject_reason
 * and can_appeal onto Kotlin properties.
 */
package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

/**
 * Only postId and status are required constructor arguments; every other field defaults to null
 * when built in Kotlin.
 */
data class ContentStatusPostItemDto(
    @SerializedName("post_id") val postId: String,
    val status: String,
    @SerializedName("reject_reason") val rejectReason: String? = null,
    @SerializedName("reject_reason_raw") val rejectReasonRaw: String? = null,
    @SerializedName("appeal_status") val appealStatus: String? = null,
    @SerializedName("can_appeal") val canAppeal: Boolean? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
