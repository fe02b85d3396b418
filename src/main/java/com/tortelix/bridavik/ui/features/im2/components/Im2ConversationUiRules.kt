package com.tortelix.bridavik.ui.features.im2.components

import com.tortelix.bridavik.domain.im2.model.Im2Message
import com.tortelix.bridavik.domain.im2.model.Im2MessagePayload
import java.util.Calendar
import java.util.Locale

/** Messages further apart than this get a time separator between them. */
private const val TIME_SEPARATOR_GAP_MS = 5 * 60 * 1000L

/** The last message of a conversation list row, prefixed with its sender when one is known. */
fun buildConversationSummary(senderName: String?, message: String?): String {
    if (message.isNullOrBlank()) return ""
    return if (senderName.isNullOrBlank()) message else "$senderName: $message"
}

/** Composer hint: muted members are told so (until when, if known); others get none. */
fun getComposerPlaceholder(isMuted: Boolean, muteUntilText: String?): String = when {
    !isMuted -> ""
    muteUntilText.isNullOrBlank() -> "你已被禁言"
    else -> "你已被禁言，$muteUntilText 解除"
}

/** The line a reply shows of the message it quotes; a quote that isn't loaded says so. */
fun buildReplyPreview(message: Im2Message?): String {
    if (message == null) return "引用的消息已不可见"
    val body = when (val content = message.content) {
        is Im2MessagePayload.Text -> content.text
        is Im2MessagePayload.Relay -> "[接龙] " + content.title.orEmpty()
        is Im2MessagePayload.SystemText -> content.text
        is Im2MessagePayload.Unknown -> "[暂不支持的消息]"
    }
    val sender = message.sender?.nickname
    return if (sender.isNullOrBlank()) body else "$sender：$body"
}

/** A separator goes above the oldest message and wherever two messages are over five minutes apart. */
fun shouldShowTimeSeparator(message: Im2Message, previousMessage: Im2Message?): Boolean =
    previousMessage == null || message.createdAt - previousMessage.createdAt > TIME_SEPARATOR_GAP_MS

/** Chat time: "HH:mm" today, "昨天 HH:mm", "M月d日 HH:mm" this year, else with the year. */
fun formatConversationTime(time: Long): String {
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().apply { timeInMillis = time }
    val clock = String.format(Locale.CHINA, "%02d:%02d", then.get(Calendar.HOUR_OF_DAY), then.get(Calendar.MINUTE))
    val sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
    val dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
    val month = then.get(Calendar.MONTH) + 1
    val day = then.get(Calendar.DAY_OF_MONTH)
    return when {
        sameYear && dayDiff == 0 -> clock
        sameYear && dayDiff == 1 -> "昨天 $clock"
        sameYear -> "${month}月${day}日 $clock"
        else -> "${then.get(Calendar.YEAR)}年${month}月${day}日 $clock"
    }
}

@JvmName("formatConversationTimeOf")
fun Long.formatConversationTime(): String = formatConversationTime(this)

/** A system message's text as the server wrote it; an empty one still shows as a system line. */
fun resolveSystemMessageText(systemText: Im2MessagePayload.SystemText): String =
    systemText.text.ifBlank { "[系统消息]" }

/** The send state a bubble shows: "sending" and "failed" as the outbox sets them; anything else is sent. */
fun mapMessageStatusToUiState(status: String?): MessageUiStatus = when (status) {
    "sending" -> MessageUiStatus.SENDING
    "failed" -> MessageUiStatus.FAILED
    else -> MessageUiStatus.SENT
}
