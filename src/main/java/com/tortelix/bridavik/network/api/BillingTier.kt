/*
 * Describes one purchasable billing tier decoded from JSON by Gson. Snake_case keys map to
 * camelCase properties, and the id passes through a custom adapter instead of default number
 * parsing.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses this constructor, so any missing numeric key such as months or sort_order leaves
 * that property at 0.
 */
data class BillingTier(
    @JsonAdapter(StringToLongAdapter::class) val id: Long,
    val name: String?,
    @SerializedName("tier_key") val tierKey: String?,
    val months: Int,
    val platform: String?,
    @SerializedName("price_cents") val priceCents: Long,
    val currency: String?,
    val status: String?,
    @SerializedName("sort_order") val sortOrder: Int,
    @SerializedName("billing_offer_revision") val billingOfferRevision: String?,
    @SerializedName("partner_offer_revision") val partnerOfferRevision: String?
)
