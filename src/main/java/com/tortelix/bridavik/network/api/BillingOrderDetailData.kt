/*
 * Gson model of a billing order's details, with the same fields as the creation reply except
 * pay_params.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Both ids go through StringToLongAdapter, amount_cents stays a whole count of cents, and every
 * time field is an unparsed string.
 */
data class BillingOrderDetailData(
    @SerializedName("order_id") @JsonAdapter(StringToLongAdapter::class) val orderId: Long,
    @SerializedName("out_trade_no") val outTradeNo: String,
    @SerializedName("plan_tier_id") @JsonAdapter(StringToLongAdapter::class) val planTierId: Long,
    val months: Int,
    @SerializedName("amount_cents") val amountCents: Long,
    val currency: String,
    val status: String,
    @SerializedName("pay_expires_at") val payExpiresAt: String,
    @SerializedName("created_at") val createdAt: String,
)
