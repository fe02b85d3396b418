package com.tortelix.bridavik.ui.features.profile.screens

/** 以固定标识 "original" 调用加载器 */
internal fun FeedbackOriginalScreenshotLoader(
    loader: suspend (String) -> ByteArray?,
): suspend () -> ByteArray? = { loader("original") }
