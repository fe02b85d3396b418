package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * System count defaults to zero when absent; pendingPopup stays null when nothing is pending.
 */
data class AppBootstrapNotificationsData(
    @SerializedName("unread_count")
    val unreadCount: Int,
    @SerializedName("system_unread_count")
    val systemUnreadCount: Int = 0,
    // Null when not given (Gson runs no Kotlin default); the reader falls back to the total unread count
    @SerializedName("forum_unread_count")
    val forumUnreadCount: Int? = null,
    @SerializedName("pending_popup")
    val pendingPopup: OperationalNotification? = null
)
