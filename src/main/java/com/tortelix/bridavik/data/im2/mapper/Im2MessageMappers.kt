package com.tortelix.bridavik.data.im2.mapper

import com.tortelix.bridavik.data.im2.local.entity.Im2MessageEntity
import com.tortelix.bridavik.data.im2.remote.dto.Im2SendMessageDataDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2SendMessageResponseDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsContentActorDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsContentDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsMessageNewDataDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsQuitMetricsDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsSenderDto
import com.tortelix.bridavik.domain.im2.model.Im2Message
import com.tortelix.bridavik.domain.im2.model.Im2MessagePayload
import com.tortelix.bridavik.domain.im2.model.Im2PayloadType
import com.tortelix.bridavik.domain.im2.model.Im2QuitMetrics
import com.tortelix.bridavik.domain.im2.model.Im2Sender
import com.tortelix.bridavik.domain.im2.model.Im2SystemActor

/**
 * IM2 消息相关映射函数。
 */
internal fun buildPreview(
    payloadType: String?,
    contentDto: Im2WsContentDto?,
): String =
    when (payloadType?.trim()?.lowercase()) {
        "text", "system_text" -> contentDto?.text?.take(100).orEmpty()
        "relay" -> "[接龙]"
        else -> "[消息]"
    }

/**
 * 从 mentions 列表推导 (是否提到我, 是否 @全体)；"0" 表示 @全体，@全体 也算提到我。
 */
internal fun extractMentionFlags(
    mentions: List<String>?,
    currentUserId: String?,
): Pair<Boolean, Boolean> {
    if (mentions.isNullOrEmpty()) return Pair(false, false)
    val hasMentionAll = mentions.any { it == "0" }
    // A null currentUserId only turns off the direct id match, and an @all entry still makes
    // hasMentionMe true. Example: mentions ["0"] gives (true, true) for any user. ["42"] with user
    // "42" gives (true, false).
    val hasMentionMe = currentUserId?.let { id -> mentions.any { it == id } } == true || hasMentionAll
    return Pair(hasMentionMe, hasMentionAll)
}

internal fun Im2SendMessageResponseDto.getSendData(): Im2SendMessageDataDto? = data

/**
 * payload 类型 → 领域 [com.tortelix.bridavik.domain.im2.model.Im2MessagePayload] 映射。
 */
internal fun mapPayload(
    payloadType: Im2PayloadType,
    contentDto: Im2WsContentDto?,
): Im2MessagePayload =
    when (payloadType) {
        // Missing text becomes empty, and isAIBot is true only when aiBot is exactly true, so null
        // counts as false.
        Im2PayloadType.TEXT -> Im2MessagePayload.Text(
            text = contentDto?.text.orEmpty(),
            mentions = contentDto?.mentions,
            replyTo = contentDto?.replyTo,
            isAIBot = contentDto?.aiBot == true,
        )
        // Only relayId gets a default. The other relay fields stay null when they are absent.
        Im2PayloadType.RELAY -> Im2MessagePayload.Relay(
            relayId = contentDto?.relayId.orEmpty(),
            messageId = contentDto?.messageId,
            title = contentDto?.title,
            description = contentDto?.description,
            status = contentDto?.status,
            itemCount = contentDto?.itemCount,
            version = contentDto?.version,
            allowMultiple = contentDto?.allowMultiple,
            deadlineAt = contentDto?.deadlineAt,
        )
        // Actor and operator are converted through the actor mapper further down when they are
        // present.
        Im2PayloadType.SYSTEM_TEXT -> Im2MessagePayload.SystemText(
            text = contentDto?.text.orEmpty(),
            eventType = contentDto?.eventType,
            announcementId = contentDto?.announcementId,
            conversationId = contentDto?.conversationId,
            occurredAt = contentDto?.occurredAt,
            actor = contentDto?.actor?.toDomain(),
            operator = contentDto?.operator?.toDomain(),
            muteUntil = contentDto?.muteUntil,
        )
        // rawType receives the enum constant's name rather than any wire string, and rawContent
        // keeps only the content's text field.
        Im2PayloadType.UNKNOWN -> Im2MessagePayload.Unknown(
            rawType = payloadType.name,
            rawContent = contentDto?.text,
        )
    }

internal fun resolveMentionFlags(
    msg: Im2WsMessageNewDataDto,
    currentUserId: String?,
): Pair<Boolean, Boolean> {
    val explicitMentionMe = msg.hasMentionMe
    val explicitMentionAll = msg.hasMentionAll
    // Server-sent flags win as soon as either one is present. The missing one then defaults to
    // false, and the mentions list is not read. Only when both are null are the flags derived from
    // the mentions list.
    return if (explicitMentionMe != null || explicitMentionAll != null) {
        Pair(
            explicitMentionMe ?: false,
            explicitMentionAll ?: false,
        )
    } else {
        extractMentionFlags(
            mentions = msg.content?.mentions,
            currentUserId = currentUserId,
        )
    }
}

internal fun Im2MessageEntity.toDomain(): Im2Message {
    // Sender JSON that fails to parse yields null instead of failing the whole row, so the message
    // still maps, just without a sender.
    val senderDto = try {
        im2MapperGson.fromJson(senderJson, Im2WsSenderDto::class.java)
    } catch (e: Exception) {
        null
    }
    // Content that cannot be parsed also becomes null, and mapPayload then builds a payload with
    // empty or null fields.
    val contentDto = try {
        im2MapperGson.fromJson(contentJson, Im2WsContentDto::class.java)
    } catch (e: Exception) {
        null
    }
    val payloadType = Im2PayloadType.fromRaw(payloadType)

    return Im2Message(
        messageId = messageId,
        conversationId = conversationId,
        seq = seq,
        payloadType = payloadType,
        sender = senderDto?.toDomain(),
        content = mapPayload(payloadType, contentDto),
        status = status,
        clientMsgId = clientMsgId,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

internal fun Im2WsMessageNewDataDto.toEntity(): Im2MessageEntity? {
    // A stored row needs a conversation id, a message id and a seq, and a missing one drops the
    // message by returning null. A missing createdAt takes the device clock at mapping time.
    val safeConversationId = conversationId ?: return null
    val safeMessageId = messageId ?: return null
    val safeSeq = seq ?: return null
    val safeCreatedAt = createdAt ?: System.currentTimeMillis()

    return Im2MessageEntity(
        messageId = safeMessageId,
        conversationId = safeConversationId,
        seq = safeSeq,
        payloadType = payloadType ?: "unknown",
        senderJson = im2MapperGson.toJson(sender),
        contentJson = im2MapperGson.toJson(content),
        status = status,
        clientMsgId = clientMsgId,
        createdAt = safeCreatedAt,
        updatedAt = updatedAt,
    )
}

internal fun Im2WsContentActorDto.toDomain(): Im2SystemActor =
    Im2SystemActor(
        userId,
        nickname,
        avatar,
    )

internal fun Im2WsSenderDto.toDomain(): Im2Sender =
    Im2Sender(
        id,
        nickname,
        avatar,
        quitMetrics?.toDomain(),
    )

internal fun Im2WsQuitMetricsDto.toDomain(): Im2QuitMetrics =
    Im2QuitMetrics(
        healthValue,
        pornFreeUninterrupted,
        pornFreeTotal,
        masturbationFreeUninterrupted,
        masturbationFreeTotal,
        earlyWakeupMonthDays,
    )
