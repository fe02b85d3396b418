/*
 * Maps subscription JSON with snake_case is_active and server_time keys, plus an optional status
 * string.
 */
package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

data class SubscriptionSnapshot(
    @SerializedName("is_active") val isActive: Boolean,
    val status: String? = null,
    @SerializedName("server_time") val serverTime: String? = null
)
