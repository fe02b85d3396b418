/*
 * Adds one card per feedback message to a lazy list, with a sender label and an optional
 * screenshot loader.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import com.tortelix.bridavik.repository.FeedbackRepository.FeedbackMessage

internal fun LazyListScope.FeedbackTimelineItem(
    messages: List<FeedbackMessage>,
    userLabel: String,
    loadScreenshot: (suspend (String) -> ByteArray?)?,
) {
    // Each item remembers its loader lambda per loader and message, so recomposition reuses the
    // same lambda.
    items(messages) { message ->
        // 团队消息显示团队名，其余显示用户标签
        val senderName = if (message.senderType == "team") "示例开发组" else userLabel

        // 仅当消息带截图且提供了加载器时才传入截图加载函数
        val screenshotLoader = loadScreenshot
            ?.takeIf { message.hasScreenshot }
            ?.let { loader -> remember(loader, message) { FeedbackMessageScreenshotLoader(loader, message) } }

        // The loader passed here is null when no loader was given or the message has no
        // screenshot.
        FeedbackMessageCard(
            senderName,
            message.content,
            message.createdAt,
            screenshotLoader,
        )
    }
}
