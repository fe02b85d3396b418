/*
 * A user to mention, mapped from the user_id and nickname keys.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2MentionTargetDto(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("nickname") val nickname: String?
)
