/*
 * Mark-read result: affected count defaulting to zero, optional message.
 */
package com.tortelix.bridavik.data.forum.dto

data class MarkNotificationsReadResponseDto(
    val affected: Int = 0,
    val message: String? = null
)
