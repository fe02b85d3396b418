/*
 * Contract for freezing a tier list into a FrozenBillingOfferSnapshot and for checking later
 * quotes. Freezing may return null, and limit defaults to 100.
 */
package com.tortelix.bridavik.analytics.activation

/**
 * Freezes billing offers and validates quotes against them.
 */
interface PaidActivationBillingOfferExecutor {
    suspend fun freezeBillingOffer(
        tiers: List<BillingOfferTierSnapshot>,
        billingOfferRevision: String,
        partnerOfferRevision: String,
        limit: Int = 100,
    ): FrozenBillingOfferSnapshot?

    suspend fun validateBillingQuote(
        tierId: Long,
        priceCents: Long,
        currency: String,
    ): BillingQuoteValidation
}
