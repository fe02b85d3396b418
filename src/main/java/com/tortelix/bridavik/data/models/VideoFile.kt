/*
 * Holds one video's metadata as decoded from JSON, where each @SerializedName annotation maps a
 * snake_case key onto a camelCase property and unannotated properties use keys matching their own
 * names.
 */
package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

/**
 * Immutable record whose six URL and expiry fields are nullable with null defaults, so they may be
 * left out when constructing it, while every other field must be supplied; timestamps stay raw
 * strings.
 */
data class VideoFile(
    val id: String,
    @SerializedName("collection_id")
    val collectionId: String,
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("file_path")
    val filePath: String,
    @SerializedName("stream_url")
    val streamUrl: String? = null,
    @SerializedName("cdn_url")
    val cdnUrl: String? = null,
    @SerializedName("cover_url")
    val coverUrl: String? = null,
    @SerializedName("protected_stream_url")
    val protectedStreamUrl: String? = null,
    @SerializedName("protected_cover_url")
    val protectedCoverUrl: String? = null,
    @SerializedName("protected_url_expires_at")
    val protectedUrlExpiresAt: String? = null,
    val title: String,
    val duration: Int,
    @SerializedName("file_size")
    val fileSize: Long,
    val resolution: String,
    @SerializedName("video_format")
    val videoFormat: String,
    val bitrate: Long,
    @SerializedName("frame_rate")
    val frameRate: Double,
    @SerializedName("play_order")
    val playOrder: Int,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
