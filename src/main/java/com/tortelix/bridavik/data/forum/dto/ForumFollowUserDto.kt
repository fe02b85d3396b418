/*
 * Holds one user entry of a follower or following list as Gson decodes it: profile fields, counts,
 * the viewer's follow flag and when the follow happened.
 */
package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection rather than through this constructor, so a missing key leaves a
 * non-null field such as username null anyway; user_avatar is the only nullable field, and
 * followed_at stays a raw string.
 */
data class ForumFollowUserDto(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("user_id") val userId: Long,
    val username: String,
    @SerializedName("user_avatar") val userAvatar: String?,
    @SerializedName("user_days_count") val userDaysCount: Int,
    @SerializedName("follower_count") val followerCount: Int,
    @SerializedName("following_count") val followingCount: Int,
    @SerializedName("is_following") val isFollowing: Boolean,
    @SerializedName("followed_at") val followedAt: String
)
