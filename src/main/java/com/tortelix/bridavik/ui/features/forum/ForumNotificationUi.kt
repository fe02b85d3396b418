/*
 * Holds one forum notification for display; its post, reply, sender and snippets may be absent,
 * and its time is already relative text.
 */
package com.tortelix.bridavik.ui.features.forum

import com.tortelix.bridavik.data.forum.model.ForumNotificationType

data class ForumNotificationUi(
    val id: Long,
    val type: ForumNotificationType,
    val titleSnippet: String?,
    val contentSnippet: String?,
    val postId: Long?,
    val replyId: Long?,
    val isRead: Boolean,
    val createdTimeRelative: String,
    val fromUserId: Long?,
    val fromUserName: String?,
    val fromUserAvatar: String?
)
