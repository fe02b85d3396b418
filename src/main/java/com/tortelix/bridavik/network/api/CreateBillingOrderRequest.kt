package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * Body of POST api/v1/billing/orders as BillingRepository.createOrder builds it. Gson skips null
 * fields, so no partner_offer_revision key is sent without a coupon.
 */
data class CreateBillingOrderRequest(
    @SerializedName("product_id") val productId: Long,
    @SerializedName("pay_channel") val payChannel: String,
    @SerializedName("tier_code") val tierCode: String,
    @SerializedName("partner_offer_revision") val partnerOfferRevision: String? = null
)
