/*
 * Describes one audio file read from JSON, with snake_case keys mapped to Kotlin names through
 * Gson's SerializedName.
 */
package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

/**
 * The three URL fields and the expiry are nullable and default to null, so any may be absent; all
 * timestamps stay raw strings, unparsed here.
 */
data class AudioFile(
    val id: String,
    @SerializedName("collection_id") val collectionId: String,
    @SerializedName("file_name") val fileName: String,
    @SerializedName("file_path") val filePath: String,
    @SerializedName("stream_url") val streamUrl: String? = null,
    @SerializedName("cdn_url") val cdnUrl: String? = null,
    @SerializedName("protected_stream_url") val protectedStreamUrl: String? = null,
    @SerializedName("protected_url_expires_at") val protectedUrlExpiresAt: String? = null,
    val title: String,
    val artist: String,
    val duration: Int,
    @SerializedName("file_size") val fileSize: Long,
    val bitrate: Int,
    @SerializedName("sample_rate") val sampleRate: Int,
    @SerializedName("play_order") val playOrder: Int,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String
)
