package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/** 消息事件 data.message_content：不可用字段一律以 null 兜底。 */
data class Im2WsContentDto(
    val text: String?,

    @SerializedName("event_type")
    val eventType: String?,

    @SerializedName(value = "relay_id", alternate = ["relayId"])
    val relayId: String?,

    val mentions: List<String>?,

    @SerializedName("announcement_id")
    val announcementId: String? = null,

    @SerializedName("conversation_id")
    val conversationId: String? = null,

    @SerializedName("occurred_at")
    val occurredAt: Long? = null,

    @SerializedName(value = "message_id", alternate = ["messageId"])
    val messageId: String? = null,

    val title: String? = null,
    val description: String? = null,
    val status: String? = null,

    @SerializedName(value = "item_count", alternate = ["itemCount"])
    val itemCount: Int? = null,

    val version: Int? = null,

    @SerializedName(value = "allow_multiple", alternate = ["allowMultiple"])
    val allowMultiple: Boolean? = null,

    @SerializedName(value = "deadline_at", alternate = ["deadlineAt"])
    val deadlineAt: Long? = null,

    /** 引用原消息 id */
    @SerializedName(value = "reply_to", alternate = ["replyTo"])
    val replyTo: String? = null,

    val actor: Im2WsContentActorDto? = null,

    val operator: Im2WsContentActorDto? = null,

    @SerializedName(value = "mute_until", alternate = ["muteUntil"])
    val muteUntil: Long? = null,

    @SerializedName("ai_bot")
    val aiBot: Boolean? = null,
)
