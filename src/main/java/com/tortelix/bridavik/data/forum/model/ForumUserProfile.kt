/*
 * Holds one forum user's avatar, day count, follower, following and post counts, and isFollowing
 * flag.
 */
package com.tortelix.bridavik.data.forum.model

data class ForumUserProfile(
    val userId: Long,
    val username: String,
    val userAvatar: String?,
    val userDaysCount: Int,
    val followerCount: Int,
    val followingCount: Int,
    val postCount: Int,
    val isFollowing: Boolean
)
