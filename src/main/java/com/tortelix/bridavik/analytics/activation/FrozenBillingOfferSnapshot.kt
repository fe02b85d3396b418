/*
 * Holds billing tiers frozen together with their offer revisions and checks a single tier quote
 * against them. The checks run in order: expiry first, then unresolved revisions, then an exact
 * match of price and currency.
 */
package com.tortelix.bridavik.analytics.activation

/**
 * Tier facts frozen for a billing offer, with an optional absolute expiry instant.
 */
data class FrozenBillingOfferSnapshot(
    val billingOfferRevision: String,
    val partnerOfferRevision: String,
    val locale: String,
    val currency: String,
    val tiers: List<BillingOfferTierSnapshot>,
    val defaultTierId: Long,
    val contentHash: String,
    val expiresAtMillis: Long? = null,
) {
    /** Compares a quote for one tier with this frozen snapshot. */
    fun validateQuote(
        tierId: Long,
        priceCents: Long,
        quoteCurrency: String,
        nowMillis: Long,
    ): BillingQuoteValidation = when {
        // An expiry equal to nowMillis already counts as expired. A null expiry never expires.
        expiresAtMillis != null && nowMillis >= expiresAtMillis ->
            BillingQuoteValidation.Expired

        billingOfferRevision == UNRESOLVED_REVISION ||
            partnerOfferRevision == UNRESOLVED_REVISION -> BillingQuoteValidation.Unresolved

        else -> {
            // singleOrNull gives null when no tier has this id or when two or more share it, so
            // both cases end as Mismatch.
            val quote = tiers.singleOrNull { it.tierId == tierId }
            if (quote?.priceCents == priceCents && quote.currency == quoteCurrency) {
                BillingQuoteValidation.Matched
            } else {
                BillingQuoteValidation.Mismatch
            }
        }
    }

    companion object {
        const val UNRESOLVED_REVISION = "unresolved"
    }
}
