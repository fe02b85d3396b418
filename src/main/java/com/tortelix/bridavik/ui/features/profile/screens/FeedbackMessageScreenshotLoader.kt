package com.tortelix.bridavik.ui.features.profile.screens

import com.tortelix.bridavik.repository.FeedbackRepository.FeedbackMessage

/** 以消息 id 调用加载器 */
internal fun FeedbackMessageScreenshotLoader(
    loader: suspend (String) -> ByteArray?,
    message: FeedbackMessage,
): suspend () -> ByteArray? = { loader(message.id) }
