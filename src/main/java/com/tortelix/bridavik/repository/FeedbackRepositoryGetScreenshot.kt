package com.tortelix.bridavik.repository

import okhttp3.ResponseBody

/**
 * A body of exactly 2,097,152 bytes passes; one byte more throws.
 */
internal fun readScreenshotBytes(body: ResponseBody): ByteArray {
    val buffer = body.source()
    // Buffering more than 2 MiB means the screenshot is too large.
    check(!buffer.request(2_097_153L)) { "截图超过大小限制" }
    return buffer.readByteArray()
}
