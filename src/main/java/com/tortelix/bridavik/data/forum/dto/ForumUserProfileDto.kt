package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 用户主页数据
 */
data class ForumUserProfileDto(
    @SerializedName("user_id")
    @JsonAdapter(StringToLongAdapter::class)
    val userId: Long,
    val username: String,
    @SerializedName("user_avatar")
    val userAvatar: String?,
    @SerializedName("user_days_count")
    val userDaysCount: Int,
    @SerializedName("follower_count")
    val followerCount: Int,
    @SerializedName("following_count")
    val followingCount: Int,
    @SerializedName("post_count")
    val postCount: Int,
    @SerializedName("is_following")
    val isFollowing: Boolean
)
