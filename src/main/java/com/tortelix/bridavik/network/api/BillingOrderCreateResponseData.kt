/*
 * Gson model of a newly created billing order: its identifiers, tier, months, price in cents,
 * status, pay_params and a payment deadline, with all timestamps kept as strings.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * order_id and plan_tier_id are read through StringToLongAdapter; months, currency and status have
 * no SerializedName, so their JSON keys match the property names.
 */
data class BillingOrderCreateResponseData(
    @SerializedName("order_id") @JsonAdapter(StringToLongAdapter::class) val orderId: Long,
    @SerializedName("out_trade_no") val outTradeNo: String,
    @SerializedName("plan_tier_id") @JsonAdapter(StringToLongAdapter::class) val planTierId: Long,
    val months: Int,
    @SerializedName("amount_cents") val amountCents: Long,
    val currency: String,
    val status: String,
    @SerializedName("pay_params") val payParams: String,
    @SerializedName("pay_expires_at") val payExpiresAt: String,
    @SerializedName("created_at") val createdAt: String,
)
