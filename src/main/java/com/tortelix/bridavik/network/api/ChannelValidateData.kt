/*
 * Holds a channel validation result parsed by Gson, where discountPercent and partnerOfferRevision
 * stay null when the response omits them.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class ChannelValidateData(
    val valid: Boolean,
    val text: String?,
    @SerializedName("discount_percent") val discountPercent: Int?,
    @SerializedName("partner_offer_revision") val partnerOfferRevision: String?
)
