package com.tortelix.bridavik.data.forum.model

/**
 * 帖子数据类
 */
data class ForumPost(
    val id: Long,
    val userId: Long,
    val username: String,
    val userAvatar: String?,
    val userDaysCount: Int,
    val authorFollowerCount: Int = 0,
    val isAuthorFollowed: Boolean = false,
    val sectionId: Long,
    val title: String,
    val content: String,
    val imageUrls: List<String> = emptyList(),
    val likeCount: Int,
    val replyCount: Int?,
    val humanReplyCount: Int? = replyCount,
    val aiCareReplyCount: Int? = null,
    val viewCount: Int,
    val isPinned: Boolean,
    val isLocked: Boolean,
    val isLiked: Boolean,
    val isFavorited: Boolean = false,
    val favoriteCount: Int = 0,
    val status: ReviewState = ReviewState.Accepted,
    val rejectReason: String? = null,
    val rejectReasonRaw: String? = null,
    val appealStatus: AppealStatus = AppealStatus.None,
    val canAppeal: Boolean = false,
    val createdAt: String,
    val updatedAt: String,
)
