/*
 * Unread feedback count paired with the millisecond time it was updated.
 */
package com.tortelix.bridavik.repository

data class FeedbackUnreadSnapshot(
    val count: Int,
    val updatedAtMillis: Long,
)
