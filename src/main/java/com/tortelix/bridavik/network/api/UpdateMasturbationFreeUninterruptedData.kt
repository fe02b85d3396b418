/*
 * Gson model for the data part of a reply that reports a user's updated masturbation-free
 * uninterrupted count.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The userId field is read through StringToLongAdapter, while updatedAt is kept as an unparsed
 * String.
 */
data class UpdateMasturbationFreeUninterruptedData(
    @SerializedName("user_id")
    @JsonAdapter(StringToLongAdapter::class)
    val userId: Long,
    @SerializedName("masturbation_free_uninterrupted")
    val masturbationFreeUninterrupted: Int,
    @SerializedName("updated_at")
    val updatedAt: String
)
