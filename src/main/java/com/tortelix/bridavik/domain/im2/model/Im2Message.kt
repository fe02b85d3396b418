/*
 * Holds one message with its ids, sequence number, typed payload and timestamps.
 */
package com.tortelix.bridavik.domain.im2.model

/**
 * Sender, status, clientMsgId and updatedAt may be null.
 */
data class Im2Message(
    val messageId: String,
    val conversationId: String,
    val seq: Long,
    val payloadType: Im2PayloadType,
    val sender: Im2Sender?,
    val content: Im2MessagePayload,
    val status: String?,
    val clientMsgId: String?,
    val createdAt: Long,
    val updatedAt: Long?
)
