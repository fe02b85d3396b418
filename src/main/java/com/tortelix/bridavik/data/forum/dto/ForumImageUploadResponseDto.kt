/*
 * Carries the single image_url string that Gson reads from an image upload reply.
 */
package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

data class ForumImageUploadResponseDto(
    @SerializedName("image_url") val imageUrl: String
)
