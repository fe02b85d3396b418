/*
 * Holds one reply to a forum post: its author, text, likes, review and appeal state, and an
 * optional link to a parent reply.
 */
package com.tortelix.bridavik.data.forum.model

/**
 * Only the follower, review, appeal and parent fields have defaults; if they are left out, a reply
 * is Accepted, has no appeal and no parent.
 */
data class ForumReply(
    val id: Long,
    val postId: Long,
    val userId: Long,
    val username: String,
    val userAvatar: String?,
    val userDaysCount: Int,
    val authorFollowerCount: Int = 0,
    val isAuthorFollowed: Boolean = false,
    val content: String,
    val likeCount: Int,
    val isLiked: Boolean,
    val status: ReviewState = ReviewState.Accepted,
    val rejectReason: String? = null,
    val rejectReasonRaw: String? = null,
    val appealStatus: AppealStatus = AppealStatus.None,
    val canAppeal: Boolean = false,
    val createdAt: String,
    val updatedAt: String,
    val parentReplyId: Long? = null,
    val parentUsername: String? = null
)
