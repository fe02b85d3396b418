/*
 * Holds one forum reply as the server sends it, together with its post, its moderation and appeal
 * state, its parent reply, its like state and its author. Gson fills it by JSON key, and the id
 * fields go through adapters that turn string values into longs.
 */
package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.NullableStringToLongAdapter
import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * replyId and postId use StringToLongAdapter and have no defaults, so every reply must carry both.
 * parentReplyId and userId use the nullable adapter and may be absent. The moderation fields
 * status, rejectReason, rejectReasonRaw, appealStatus and canAppeal are all optional.
 */
data class MyReplyDto(
        @SerializedName("reply_id")
        @JsonAdapter(StringToLongAdapter::class)
        val replyId: Long,
        @SerializedName("post_id")
        @JsonAdapter(StringToLongAdapter::class)
        val postId: Long,
        @SerializedName("post_title") val postTitle: String? = null,
        val content: String,
        val status: String? = null,
        @SerializedName("reject_reason") val rejectReason: String? = null,
        @SerializedName("reject_reason_raw") val rejectReasonRaw: String? = null,
        @SerializedName("appeal_status") val appealStatus: String? = null,
        @SerializedName("can_appeal") val canAppeal: Boolean? = null,
        @SerializedName("parent_reply_id")
        @JsonAdapter(NullableStringToLongAdapter::class)
        val parentReplyId: Long? = null,
        @SerializedName("parent_username") val parentUsername: String? = null,
        @SerializedName("like_count") val likeCount: Int = 0,
        @SerializedName("is_liked") val isLiked: Boolean = false,
        @SerializedName("user_id")
        @JsonAdapter(NullableStringToLongAdapter::class)
        val userId: Long? = null,
        val username: String? = null,
        @SerializedName("user_avatar") val userAvatar: String? = null,
        @SerializedName("user_days_count") val userDaysCount: Int = 0,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("updated_at") val updatedAt: String? = null,
)
