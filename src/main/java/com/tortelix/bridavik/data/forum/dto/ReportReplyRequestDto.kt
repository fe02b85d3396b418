package com.tortelix.bridavik.data.forum.dto

/**
 * 举报回复请求 DTO
 */
data class ReportReplyRequestDto(
    val reason: String? = null
)
