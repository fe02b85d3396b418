/*
 * Gson model for the data part of a reply that reports a user's updated masturbation-free total.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The userId field is read through StringToLongAdapter, and updatedAt stays a raw String with no
 * date parsing.
 */
data class UpdateMasturbationFreeTotalData(
    @SerializedName("user_id")
    @JsonAdapter(StringToLongAdapter::class)
    val userId: Long,
    @SerializedName("masturbation_free_total")
    val masturbationFreeTotal: Int,
    @SerializedName("updated_at")
    val updatedAt: String
)
