package com.tortelix.bridavik.data.im2.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * IM2 消息本地缓存实体。
 *
 * @property messageId 服务端消息 ID。
 * @property conversationId 会话 ID。
 * @property seq 会话内顺序号。
 * @property payloadType 消息内容类型。
 * @property senderJson 发送者快照 JSON；系统消息可空。
 * @property contentJson 消息内容 JSON。
 * @property status 本地或服务端消息状态。
 * @property clientMsgId 客户端消息 ID。
 * @property createdAt 消息时间戳。
 * @property updatedAt 更新时间戳。
 */
@Entity(
    tableName = "im2_messages",
    indices = [
        Index(value = ["conversationId", "seq"], unique = true),
        Index(value = ["clientMsgId"])
    ]
)
/**
 * (conversationId, seq) is unique, so a conversation holds at most one message per seq. The
 * clientMsgId index is not unique, which is why lookups by it use LIMIT 1.
 */
data class Im2MessageEntity(
    @PrimaryKey
    val messageId: String,
    val conversationId: String,
    val seq: Long,
    val payloadType: String,
    val senderJson: String?,
    val contentJson: String?,
    val status: String?,
    val clientMsgId: String?,
    val createdAt: Long,
    val updatedAt: Long?
)
