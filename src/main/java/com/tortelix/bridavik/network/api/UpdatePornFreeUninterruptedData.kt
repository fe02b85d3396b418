/*
 * Holds the data object Gson reads from a porn-free uninterrupted update reply, mapping snake_case
 * keys to properties.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * userId is read through StringToLongAdapter, not Gson's default Long handling.
 */
data class UpdatePornFreeUninterruptedData(
    @SerializedName("user_id")
    @JsonAdapter(StringToLongAdapter::class)
    val userId: Long,
    @SerializedName("porn_free_uninterrupted")
    val pornFreeUninterrupted: Int,
    @SerializedName("updated_at")
    val updatedAt: String
)
