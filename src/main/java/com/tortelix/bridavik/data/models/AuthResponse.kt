/*
 * Maps user_id, nickname and access_token; @Keep keeps it intact through code shrinking.
 */
package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class AuthResponse(
    @SerializedName("user_id")
    val userId: String,
    val nickname: String,
    @SerializedName("access_token")
    val accessToken: String
)
