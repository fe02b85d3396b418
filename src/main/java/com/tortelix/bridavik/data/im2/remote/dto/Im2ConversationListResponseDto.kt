/*
 * Conversation list envelope with a success flag, code, message and page data, all possibly null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2ConversationListResponseDto(
    val success: Boolean?,
    val code: Int?,
    val message: String?,
    val data: Im2ConversationListDataDto?
)
