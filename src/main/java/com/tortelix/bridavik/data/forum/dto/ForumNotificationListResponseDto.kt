/*
 * Groups one page of ForumNotificationDto items with a ForumNotificationPaginationDto and the
 * unread_count sent alongside them.
 */
package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

data class ForumNotificationListResponseDto(
    val notifications: List<ForumNotificationDto>,
    val pagination: ForumNotificationPaginationDto,
    @SerializedName("unread_count") val unreadCount: Int
)
