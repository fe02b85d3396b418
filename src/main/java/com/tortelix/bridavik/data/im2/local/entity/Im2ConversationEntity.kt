package com.tortelix.bridavik.data.im2.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * IM2 会话本地缓存实体。
 *
 * @property conversationId 会话 ID。
 * @property name 会话名称。
 * @property avatarThumbnailsJson 头像缩略图快照 JSON 数组。
 * @property latestSeq 服务端最新写入顺序号。
 * @property myReadSeq 当前用户最新已读顺序号。
 * @property unreadCount 当前未读数。
 * @property hasMentionMe 是否存在未读 @ 当前用户。
 * @property hasMentionAll 是否存在未读 @ 全体。
 * @property lastMsgPreview 最后一条消息预览文本。
 * @property lastMsgSender 最后一条消息发送者 ID。
 * @property lastMsgAt 最后一条消息时间。
 * @property isPinned 是否置顶。
 * @property pinnedAt 置顶时间。
 * @property isMuted 是否免打扰。
 * @property muteUntil 免打扰截止时间。
 * @property isJoined 当前用户是否已加入会话。
 * @property updatedAt 本地更新时间。
 */
@Entity(tableName = "im2_conversations")
data class Im2ConversationEntity(
    @PrimaryKey
    val conversationId: String,
    val name: String,
    val avatarThumbnailsJson: String,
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
    val isOfficial: Boolean = false
)
