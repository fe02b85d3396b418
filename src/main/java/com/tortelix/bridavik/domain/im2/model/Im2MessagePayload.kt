/*
 * Models an im2 message's content as a closed set of variants, each reporting a fixed payloadType.
 * A `when` over the subclasses is therefore exhaustive, and code holding only the enum can still
 * branch. Unknown keeps whatever raw type and content it is given.
 */
package com.tortelix.bridavik.domain.im2.model

sealed class Im2MessagePayload {
    abstract val payloadType: Im2PayloadType

    data class Text(
        val text: String,
        val mentions: List<String>? = null,
        val replyTo: String? = null,
        val isAIBot: Boolean = false
    ) : Im2MessagePayload() {
        override val payloadType: Im2PayloadType = Im2PayloadType.TEXT
    }

    /**
     * Every field except relayId is nullable and has no default, so each call must pass all nine
     * arguments, even where they are null.
     */
    data class Relay(
        val relayId: String,
        val messageId: String?,
        val title: String?,
        val description: String?,
        val status: String?,
        val itemCount: Int?,
        val version: Int?,
        val allowMultiple: Boolean?,
        val deadlineAt: Long?
    ) : Im2MessagePayload() {
        override val payloadType: Im2PayloadType = Im2PayloadType.RELAY
    }

    /**
     * Only text is required; eventType is nullable but has no default, so callers must always pass
     * it.
     */
    data class SystemText(
        val text: String,
        val eventType: String?,
        val announcementId: String? = null,
        val conversationId: String? = null,
        val occurredAt: Long? = null,
        val actor: Im2SystemActor? = null,
        val operator: Im2SystemActor? = null,
        val muteUntil: Long? = null
    ) : Im2MessagePayload() {
        override val payloadType: Im2PayloadType = Im2PayloadType.SYSTEM_TEXT
    }

    data class Unknown(
        val rawType: String?,
        val rawContent: String?
    ) : Im2MessagePayload() {
        override val payloadType: Im2PayloadType = Im2PayloadType.UNKNOWN
    }
}
