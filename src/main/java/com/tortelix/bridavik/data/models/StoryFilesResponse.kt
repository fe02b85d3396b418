package com.tortelix.bridavik.data.models

// 故事文件列表响应
data class StoryFilesResponse(
    val files: List<StoryFile>,
    val pagination: Pagination
)
