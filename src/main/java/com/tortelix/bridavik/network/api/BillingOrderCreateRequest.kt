/*
 * Gson body for the order-creation POST, serialized with snake_case keys.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * channelCode defaults to null, so callers can leave it unset.
 */
data class BillingOrderCreateRequest(
    @SerializedName("tier_id") val tierId: String,
    @SerializedName("pay_channel") val payChannel: String,
    @SerializedName("client_request_id") val clientRequestId: String,
    @SerializedName("channel_code") val channelCode: String? = null
)
