/*
 * Holds one story's text and metadata as Gson reads it, with snake_case JSON keys mapped to
 * camelCase properties.
 */
package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

/**
 * playOrder and collectionId tie the story to its collection.
 */
data class StoryContentResponse(
    val id: String,
    @SerializedName("collection_id") val collectionId: String,
    val title: String,
    val artist: String,
    @SerializedName("file_name") val fileName: String,
    @SerializedName("text_length") val textLength: Int,
    val content: String,
    @SerializedName("play_order") val playOrder: Int,
    @SerializedName("created_at") val createdAt: String
)
