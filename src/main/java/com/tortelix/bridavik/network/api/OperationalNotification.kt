/*
 * Models one operational notification as read from JSON, with all timestamps kept as raw strings.
 * Because every parameter has a default, Kotlin also emits a no-argument constructor.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class OperationalNotification(
    @SerializedName("notification_id") val notificationId: String = "",
    val title: String = "",
    val content: String = "",
    @SerializedName("published_at") val publishedAt: String? = null,
    @SerializedName("expires_at") val expiresAt: String = "",
    @SerializedName("shown_at") val shownAt: String? = null,
    @SerializedName("read_at") val readAt: String? = null,
    @SerializedName("is_read") val isRead: Boolean = false,
    @SerializedName("presentation_mode") val presentationMode: String = "popup",
    @SerializedName("action_type") val actionType: String? = null,
    @SerializedName("action_value") val actionValue: String? = null
)
