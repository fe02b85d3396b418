/*
 * Summarises a range of messages by presence, count and highest and lowest sequence numbers.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2LocalMessageWindow(
    val hasMessages: Boolean,
    val latestSeq: Long,
    val oldestSeq: Long,
    val count: Int
)
