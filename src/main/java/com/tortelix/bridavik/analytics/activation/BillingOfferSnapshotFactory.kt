/*
 * Builds a frozen CNY billing offer from tier snapshots. It keeps only active tiers, sorts them,
 * applies the discount and normalizes their text. A SHA-256 checksum is then computed over a
 * line-based description of the result.
 */
package com.tortelix.bridavik.analytics.activation

import java.util.Locale

object BillingOfferSnapshotFactory {
    fun freeze(
        tiers: List<BillingOfferTierSnapshot>,
        billingOfferId: String?,
        partnerOfferCode: String?,
        discountPercent: Int = 100,
        configVersion: Long? = null
    ): FrozenBillingOfferSnapshot? {
        // Clamps out-of-range discounts, so 0 becomes 1 and 150 becomes 100.
        val normalizedDiscount = discountPercent.coerceIn(1, 100)
        // Status matching ignores case. Sorting by sortOrder and then tierId makes the order, and
        // so the checksum, independent of input order.
        val activeTiers = tiers.filter { it.status.equals("active", ignoreCase = true) }
            .sortedWith(compareBy<BillingOfferTierSnapshot> { it.sortOrder }.thenBy { it.tierId })
            .map { tier ->
                tier.copy(
                    name = tier.name.trim(),
                    priceCents = discountedCents(tier.priceCents, normalizedDiscount),
                    currency = tier.currency.trim().uppercase(Locale.ROOT),
                    status = "active"
                )
            }
        // Null is returned when no valid tier remains or any currency is not CNY.
        if (!isValidCnyOffer(activeTiers)) return null

        // Blank or null ids are both recorded as "unresolved".
        val resolvedOfferId = billingOfferId?.trim()?.takeIf { it.isNotEmpty() } ?: "unresolved"
        val resolvedPartnerCode = partnerOfferCode?.trim()?.takeIf { it.isNotEmpty() } ?: "unresolved"
        // Any change to these lines or their order changes the checksum.
        val checksumSource = buildString {
            appendLine("locale=zh-CN")
            appendLine("currency=CNY")
            appendLine("billing_offer=$resolvedOfferId")
            appendLine("partner_offer=$resolvedPartnerCode")
            activeTiers.forEach { tier ->
                appendLine("tier=${tier.tierId}|${tier.name}|${tier.months}|${tier.priceCents}|${tier.currency}|${tier.status}|${tier.sortOrder}")
            }
            // first() cannot throw here because the validation above rejects an empty list.
            appendLine("default_tier=${activeTiers.first().tierId}")
        }
        return FrozenBillingOfferSnapshot(
            resolvedOfferId,
            resolvedPartnerCode,
            "zh-CN",
            "CNY",
            activeTiers,
            activeTiers.first().tierId,
            sha256(checksumSource),
            configVersion
        )
    }

    /**
     * Rounds up. For example, 999 cents at 50 gives (49950 + 99) / 100 = 500, and at 100 it stays
     * 999.
     */
    private fun discountedCents(priceCents: Long, discountPercent: Int): Long = (priceCents * discountPercent + 99) / 100

    /**
     * Currencies have already been trimmed and uppercased, so " cny " passes. The set must equal
     * exactly {CNY}.
     */
    private fun isValidCnyOffer(tiers: List<BillingOfferTierSnapshot>): Boolean =
        tiers.isNotEmpty() && tiers.all { it.tierId > 0 && it.months > 0 && it.priceCents >= 0 } && tiers.map { it.currency }.toSet() == setOf("CNY")
}
