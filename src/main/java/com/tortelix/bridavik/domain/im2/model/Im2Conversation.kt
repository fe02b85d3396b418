/*
 * Immutable snapshot of a conversation's list state: read progress as sequence numbers, mention
 * flags, last-message preview, and pin and mute settings.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2Conversation(
    val conversationId: String,
    val name: String,
    val avatarThumbnails: List<String>,
    val latestSeq: Long,
    val myReadSeq: Long,
    val unreadCount: Int,
    val hasMentionMe: Boolean,
    val hasMentionAll: Boolean,
    val lastMsgPreview: String?,
    val lastMsgSender: String?,
    val lastMsgAt: Long?,
    val isPinned: Boolean,
    val pinnedAt: Long?,
    val isMuted: Boolean,
    val muteUntil: Long?,
    val isJoined: Boolean,
    val updatedAt: Long,
    val memberCount: Int = 0,
    val maxMembers: Int = 0,
    val category: String = "chat",
    val isOfficial: Boolean = false,
)
