package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

/**
 * One picture of a picture collection; pictureType is "正向" (positive) or "负向" (negative).
 */
data class PictureFile(
    val id: String,
    @SerializedName("file_path") val filePath: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("cdn_url") val cdnUrl: String? = null,
    @SerializedName("protected_image_url") val protectedImageUrl: String? = null,
    @SerializedName("protected_url_expires_at") val protectedUrlExpiresAt: String? = null,
    @SerializedName("picture_type") val pictureType: String? = null,
    @SerializedName("play_order") val playOrder: Int = 0
)
