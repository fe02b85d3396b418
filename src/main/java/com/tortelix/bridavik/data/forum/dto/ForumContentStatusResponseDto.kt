package com.tortelix.bridavik.data.forum.dto

/**
 * 内容状态查询响应体
 */
data class ForumContentStatusResponseDto(
    val posts: List<ContentStatusPostItemDto> = emptyList(),
    val replies: List<ContentStatusReplyItemDto> = emptyList()
)
