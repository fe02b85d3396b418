package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.NullableStringToLongAdapter
import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 回复项 DTO
 */
data class ReplyDto(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("reply_id")
    val replyId: Long,

    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("post_id")
    val postId: Long,

    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("user_id")
    val userId: Long,

    val username: String,

    @SerializedName("user_avatar")
    val userAvatar: String?,

    @SerializedName("user_days_count")
    val userDaysCount: Int,

    @SerializedName("author_follower_count")
    val authorFollowerCount: Int = 0,

    @SerializedName("is_author_followed")
    val isAuthorFollowed: Boolean = false,

    val content: String,

    @SerializedName("like_count")
    val likeCount: Int,

    @SerializedName("is_liked")
    val isLiked: Boolean,

    val status: String? = null,

    @SerializedName("reject_reason")
    val rejectReason: String? = null,

    @SerializedName("reject_reason_raw")
    val rejectReasonRaw: String? = null,

    @SerializedName("appeal_status")
    val appealStatus: String? = null,

    @SerializedName("can_appeal")
    val canAppeal: Boolean? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @JsonAdapter(NullableStringToLongAdapter::class)
    @SerializedName("parent_reply_id")
    val parentReplyId: Long? = null,

    @SerializedName("parent_username")
    val parentUsername: String? = null
)
