/*
 * Request body for marking notifications read, sent with snake_case keys.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * Built with no arguments, it sends an empty id list and mark_all true.
 */
data class MarkOperationalNotificationsReadRequest(
    @SerializedName("notification_ids")
    val notificationIds: List<String> = emptyList(),
    @SerializedName("mark_all")
    val markAll: Boolean = true
)
