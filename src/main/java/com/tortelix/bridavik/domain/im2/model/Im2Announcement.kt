/*
 * Immutable value holding one announcement tied to a conversation by conversationId.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2Announcement(
    val announcementId: String,
    val conversationId: String,
    val title: String,
    val content: String,
    val publishedBy: String,
    val createdAt: Long,
)
