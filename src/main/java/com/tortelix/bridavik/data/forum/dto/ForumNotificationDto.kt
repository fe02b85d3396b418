/*
 * Describes one forum notification as Gson decodes it: its id, its type string, optional post and
 * reply ids, text snippets, read state, timestamps, and the sending user when one is given.
 */
package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.NullableStringToLongAdapter
import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * notification_id is read through StringToLongAdapter, while post_id and reply_id use
 * NullableStringToLongAdapter so they can be null. read_at and from_user are nullable too, and
 * both timestamps stay raw strings.
 */
data class ForumNotificationDto(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("notification_id") val notificationId: Long,
    val type: String,
    @JsonAdapter(NullableStringToLongAdapter::class)
    @SerializedName("post_id") val postId: Long?,
    @JsonAdapter(NullableStringToLongAdapter::class)
    @SerializedName("reply_id") val replyId: Long?,
    @SerializedName("title_snippet") val titleSnippet: String?,
    @SerializedName("content_snippet") val contentSnippet: String?,
    @SerializedName("is_read") val isRead: Boolean,
    @SerializedName("read_at") val readAt: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("from_user") val fromUser: ForumNotificationUserDto?
)
