/*
 * Gson model for the data part of a reply that reports a user's updated porn-free total.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The userId field goes through StringToLongAdapter, and updatedAt is left as a plain String.
 */
data class UpdatePornFreeTotalData(
    @SerializedName("user_id")
    @JsonAdapter(StringToLongAdapter::class)
    val userId: Long,
    @SerializedName("porn_free_total")
    val pornFreeTotal: Int,
    @SerializedName("updated_at")
    val updatedAt: String
)
