package com.tortelix.bridavik.data.forum.model

/**
 * 论坛通知
 */
data class ForumNotification(
    val id: Long,
    val type: ForumNotificationType,
    val postId: Long?,
    val replyId: Long?,
    val titleSnippet: String?,
    val contentSnippet: String?,
    val isRead: Boolean,
    val readAt: String?,
    val createdAt: String,
    val createdTimeRelative: String,
    val fromUserId: Long?,
    val fromUserName: String?,
    val fromUserAvatar: String?
)
