/*
 * Gson model of one announcement as the server sends it; snake_case JSON keys map onto camelCase
 * fields, and every field may be null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2AnnouncementDto(
    @SerializedName("announcement_id") val announcementId: String?,
    @SerializedName("conversation_id") val conversationId: String?,
    val title: String?,
    val content: String?,
    @SerializedName("published_by") val publishedBy: String?,
    @SerializedName("created_at") val createdAt: Long?,
)
