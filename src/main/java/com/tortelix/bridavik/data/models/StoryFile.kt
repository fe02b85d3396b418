package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

// 故事文件信息
data class StoryFile(
    val id: String,
    @SerializedName("collection_id") val collectionId: String,
    @SerializedName("file_name") val fileName: String,
    @SerializedName("file_path") val filePath: String,
    @SerializedName("protected_content_url") val protectedContentUrl: String? = null,
    @SerializedName("protected_url_expires_at") val protectedUrlExpiresAt: String? = null,
    val title: String,
    val artist: String,
    @SerializedName("text_length") val textLength: Int,
    @SerializedName("file_size") val fileSize: Long,
    @SerializedName("play_order") val playOrder: Int,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String
)
