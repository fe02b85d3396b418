/*
 * Holds a user's health value as Gson reads it. user_id is converted by StringToLongAdapter, and
 * updated_at stays a raw string.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class HealthValueData(
    @SerializedName("user_id")
    @JsonAdapter(StringToLongAdapter::class)
    val userId: Long,
    @SerializedName("health_value")
    val healthValue: Int,
    @SerializedName("updated_at")
    val updatedAt: String
)
