package com.tortelix.bridavik.data.forum.dto

/**
 * 举报帖子请求 DTO
 */
data class ReportPostRequestDto(
    val reason: String? = null
)
