/*
 * Plain value copy of one billing tier's fields, used when freezing a paywall offer.
 */
package com.tortelix.bridavik.analytics.activation

data class BillingOfferTierSnapshot(
    val tierId: Long,
    val name: String,
    val months: Int,
    val priceCents: Long,
    val currency: String,
    val status: String,
    val sortOrder: Int,
)
