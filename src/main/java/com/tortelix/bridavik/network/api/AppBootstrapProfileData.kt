/*
 * Holds a user profile decoded from JSON by Gson. SerializedName binds each snake_case key to its
 * camelCase property, and user_id is read and written through StringToLongAdapter instead of
 * Gson's default number handling. Once built, the object is an immutable value holder.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every property except userId is nullable, so a missing or JSON-null key can be stored as null.
 * The null defaults on the later properties only apply when Kotlin code calls the constructor
 * directly.
 */
data class AppBootstrapProfileData(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("nick_name")
    val nickName: String?,
    val biography: String?,
    val age: Int?,
    val birthday: String?,
    val gender: String?,
    val location: String?,
    val avatar: String?,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("protected_avatar_url")
    val protectedAvatarUrl: String? = null,
    @SerializedName("protected_url_expires_at")
    val protectedUrlExpiresAt: String? = null,
    @SerializedName("health_value")
    val healthValue: Int? = null,
    @SerializedName("porn_free_uninterrupted")
    val pornFreeUninterrupted: Int? = null,
    @SerializedName("porn_free_total")
    val pornFreeTotal: Int? = null,
    @SerializedName("masturbation_free_uninterrupted")
    val masturbationFreeUninterrupted: Int? = null,
    @SerializedName("masturbation_free_total")
    val masturbationFreeTotal: Int? = null,
    @SerializedName("early_wakeup_month_days")
    val earlyWakeupMonthDays: Int? = null,
    @SerializedName("phone_bound")
    val phoneBound: Boolean?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
)
