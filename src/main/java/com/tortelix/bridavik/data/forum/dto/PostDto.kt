/*
 * Models one forum post as Gson reads it from JSON. Snake_case keys map to properties through
 * @SerializedName, and the three id fields go through StringToLongAdapter into Long properties.
 * The moderation fields, the three reply counts and the image list are nullable, so a missing key
 * reads as null. created_at and updated_at stay as raw strings and are not parsed into dates here.
 */
package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so Gson fills this class without calling the Kotlin
 * constructor. A missing key therefore leaves its field at 0, false or null. Defaults such as
 * authorFollowerCount = 0 apply only when code builds a PostDto directly.
 */
data class PostDto(
    @SerializedName("post_id")
    @JsonAdapter(StringToLongAdapter::class)
    val postId: Long,

    @SerializedName("user_id")
    @JsonAdapter(StringToLongAdapter::class)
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

    @SerializedName("section_id")
    @JsonAdapter(StringToLongAdapter::class)
    val sectionId: Long,

    val title: String,
    val content: String,

    @SerializedName("image_urls")
    val imageUrls: List<String>? = null,

    @SerializedName("like_count")
    val likeCount: Int,
    @SerializedName("reply_count")
    val legacyReplyCount: Int? = null,
    @SerializedName("human_reply_count")
    val humanReplyCount: Int? = null,
    @SerializedName("ai_care_reply_count")
    val aiCareReplyCount: Int? = null,
    @SerializedName("view_count")
    val viewCount: Int,

    @SerializedName("is_pinned")
    val isPinned: Boolean,

    @SerializedName("is_locked")
    val isLocked: Boolean,

    @SerializedName("is_liked")
    val isLiked: Boolean,

    @SerializedName("is_favorited")
    val isFavorited: Boolean = false,

    @SerializedName("favorite_count")
    val favoriteCount: Int = 0,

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
    val createdAt: String,

    @SerializedName("updated_at")
    val updatedAt: String
)
