package com.tortelix.bridavik.data.forum.dto

/**
 * 编辑评论请求体
 */
data class UpdateReplyRequestDto(val content: String)
