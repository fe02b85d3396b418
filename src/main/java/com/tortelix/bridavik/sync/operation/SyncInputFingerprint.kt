/*
 * Returns the SHA-256 digest of a string's UTF-8 bytes as 64 lowercase hex characters, two per
 * byte.
 */
package com.tortelix.bridavik.sync.operation

import java.security.MessageDigest

/** 返回输入 UTF-8 字节的 SHA-256 十六进制摘要。 */
object SyncInputFingerprint {
    fun sha256(value: String): String {
        val bytes = MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
        return bytes.joinToString(separator = "") { byte -> "%02x".format(byte) }
    }
}
