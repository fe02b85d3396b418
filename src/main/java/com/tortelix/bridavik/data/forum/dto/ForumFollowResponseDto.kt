/*
 * Maps the JSON reply to a follow or unfollow request into a Kotlin value: the target user's id,
 * whether they are now followed, and their two counts.
 */
package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson reads target_user_id through StringToLongAdapter, while the other fields use Gson's default
 * mapping from their snake_case keys.
 */
data class ForumFollowResponseDto(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("target_user_id") val targetUserId: Long,
    @SerializedName("is_following") val isFollowing: Boolean,
    @SerializedName("follower_count") val followerCount: Int,
    @SerializedName("following_count") val followingCount: Int
)
