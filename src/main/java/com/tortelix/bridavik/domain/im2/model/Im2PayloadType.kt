/*
 * Maps a raw type string onto the payload types that the Im2MessagePayload variants report.
 */
package com.tortelix.bridavik.domain.im2.model

enum class Im2PayloadType {
    TEXT,
    RELAY,
    SYSTEM_TEXT,
    UNKNOWN;

    companion object {
        fun fromRaw(value: String?): Im2PayloadType {
            // " Text " gives TEXT; null or any string that doesn't match gives UNKNOWN.
            return when (value?.trim()?.lowercase()) {
                "text" -> TEXT
                "relay" -> RELAY
                "system_text" -> SYSTEM_TEXT
                else -> UNKNOWN
            }
        }
    }
}
