/*
 * Carries the data returned when an account is registered, as Gson reads it from JSON.
 * @SerializedName maps each snake_case key to a camelCase property, and user_id goes through
 * StringToLongAdapter to fill a Long field. Expiry and creation times stay as raw strings, so any
 * date handling happens where they are used.
 */
package com.tortelix.bridavik.data.models

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.tortelix.bridavik.network.repository.AuthRepository
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * userProfile and subscription are nullable, so a response that lacks them still yields an
 * instance with those fields left null.
 */
data class RegisterData(
    @SerializedName("user_id")
    @JsonAdapter(StringToLongAdapter::class)
    val userId: Long,        // 用户ID，注意：从字符串解析
    val account: String,           // 用户账号
    @SerializedName("access_token")
    val accessToken: String,       // 访问令牌
    @SerializedName("refresh_token")
    val refreshToken: String,      // 刷新令牌
    @SerializedName("access_expires_at")
    val accessExpiresAt: String,   // 访问令牌过期时间
    @SerializedName("refresh_expires_at")
    val refreshExpiresAt: String,   // 刷新令牌过期时间
    @SerializedName("created_at")
    val createdAt: String,         // 创建时间
    @SerializedName("registered_at")
    val registeredAt: String,      // 注册时间
    @SerializedName("user_profile")
    val userProfile: AuthRepository.UserProfile? = null,
    val subscription: SubscriptionSnapshot? = null
)
