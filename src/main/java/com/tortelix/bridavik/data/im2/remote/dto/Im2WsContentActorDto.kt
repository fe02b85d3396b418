/*
 * Actor identity read by Gson; user id accepts snake_case or camelCase keys.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2WsContentActorDto(
    @SerializedName(value = "user_id", alternate = ["userId"])
    val userId: String?,
    val nickname: String?,
    val avatar: String?
)
