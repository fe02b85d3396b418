/*
 * Gson user model; user_id is read through StringToLongAdapter into a Long, and username and
 * avatar may be null.
 */
package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class ForumNotificationUserDto(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("user_id") val userId: Long,
    val username: String?,
    val avatar: String?
)
