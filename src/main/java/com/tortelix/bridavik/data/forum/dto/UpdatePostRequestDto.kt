package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

/**
 * 编辑帖子请求体
 */
data class UpdatePostRequestDto(
    val title: String,
    val content: String,
    @SerializedName("image_urls") val imageUrls: List<String>? = null
)
