/*
 * Request body for creating a forum post in a section, serialized by Gson with snake_case keys.
 */
package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

/**
 * imageUrls and clientRequestId may be null. Under Gson's default settings, null fields are left
 * out of the JSON.
 */
data class CreatePostRequestDto(
    @SerializedName("section_id") val sectionId: String,
    val title: String,
    val content: String,
    @SerializedName("image_urls") val imageUrls: List<String>? = null,
    @SerializedName("client_request_id") val clientRequestId: String? = null
)
