/*
 * Gson model of a subscription's state: active flag, tier, status, renewal flag, current period
 * bounds and server time, with all times kept as strings.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * The tier is read from either tier_key or plan_key; if both appear, Gson keeps the later one.
 */
data class BillingSubscriptionData(
    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName(value = "tier_key", alternate = ["plan_key"]) val tierKey: String?,
    val status: String,
    @SerializedName("auto_renew_status") val autoRenewStatus: Boolean? = null,
    @SerializedName("current_period_start") val currentPeriodStart: String?,
    @SerializedName("current_period_end") val currentPeriodEnd: String?,
    @SerializedName("server_time") val serverTime: String?,
)
