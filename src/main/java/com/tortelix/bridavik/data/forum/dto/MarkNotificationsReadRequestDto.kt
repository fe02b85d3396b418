package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

// 通知相关 DTO

data class MarkNotificationsReadRequestDto(
    @SerializedName("notification_ids") val notificationIds: List<String>? = null,
    @SerializedName("mark_all") val markAll: Boolean = false
)
