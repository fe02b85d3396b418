package com.tortelix.bridavik.data.models

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.tortelix.bridavik.network.repository.AuthRepository
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The data of a login reply (password, email code or third-party login): the session's tokens,
 * with the same fields as RegisterData's.
 */
data class LoginData(
    @SerializedName("user_id")
    @JsonAdapter(StringToLongAdapter::class)
    val userId: Long,
    val account: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("access_expires_at")
    val accessExpiresAt: String,
    @SerializedName("refresh_expires_at")
    val refreshExpiresAt: String,
    @SerializedName("user_profile")
    val userProfile: AuthRepository.UserProfile? = null,
    val subscription: SubscriptionSnapshot? = null
)
