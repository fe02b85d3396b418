/*
 * Holds one user's profile as Gson reads it from JSON: annotated fields take snake_case keys, the
 * rest use their property names, and user_id passes through StringToLongAdapter before it lands in
 * a non-null Long. UserProfileResponse carries it in its nullable data field.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every field except userId is nullable, so any profile value the server leaves out or sends as
 * null, including phoneBound and the day counters, reaches callers as null and must be checked
 * before use.
 */
data class UserProfileData(
    @SerializedName("user_id")
    @JsonAdapter(StringToLongAdapter::class)
    val userId: Long,
    @SerializedName("nick_name")
    val nickName: String?,
    val biography: String?,
    val age: Int?,
    val birthday: String?,
    val gender: String?,
    val location: String?,
    val avatar: String?,  // 头像
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,  // 头像 URL
    @SerializedName("protected_avatar_url")
    val protectedAvatarUrl: String? = null,  // 受保护的头像 URL
    @SerializedName("protected_url_expires_at")
    val protectedUrlExpiresAt: String? = null,  // 受保护 URL 过期时间
    @SerializedName("health_value")
    val healthValue: Int? = null,  // 生命值
    @SerializedName("porn_free_uninterrupted")
    val pornFreeUninterrupted: Int? = null,  // 涩涩斋戒不中断天数
    @SerializedName("porn_free_total")
    val pornFreeTotal: Int? = null,  // 涩涩斋戒总天数
    @SerializedName("masturbation_free_uninterrupted")
    val masturbationFreeUninterrupted: Int? = null,  // 撸撸斋戒不中断天数
    @SerializedName("masturbation_free_total")
    val masturbationFreeTotal: Int? = null,  // 撸撸斋戒总天数
    @SerializedName("early_wakeup_month_days")
    val earlyWakeupMonthDays: Int? = null,  // 早起打卡月份天数
    @SerializedName("phone_bound")
    val phoneBound: Boolean?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
)
