/*
 * Gates paid-activation analytics on a signup entry key and turns billing-screen callbacks into
 * facts for a PaidActivationCommandProcessor. Each public method first maps the key through
 * signupEntry, and only the two recognized keys reach the processor. Any other key makes the call
 * a no-op, a null offer or a Matched quote. String failure overloads convert to a typed reason and
 * then delegate to the typed overloads.
 */
package com.tortelix.bridavik.analytics.activation

import com.tortelix.bridavik.network.api.BillingTier

class BillingPaidActivationAdapter(
    private val processor: PaidActivationCommandProcessor,
) {
    /**
     * Shared gate for every diagnostic callback: the key is only checked, and the fact goes to the
     * processor unchanged, without the resolved entry.
     */
    private suspend fun diagnose(entryKey: String, fact: PaidActivationDiagnosticFact) {
        val entry = signupEntry(entryKey) ?: return
        processor.diagnose(fact)
    }

    /**
     * The match is exact and case-sensitive, so "Signup_Account" or an empty key yields null,
     * which silences the caller.
     */
    private fun signupEntry(entryKey: String): PaidActivationSignupEntry? = when (entryKey) {
        "signup_account" -> PaidActivationSignupEntry.Account
        "signup_third_party" -> PaidActivationSignupEntry.ThirdParty
        else -> null
    }
    suspend fun diagnoseCheckoutLaunchFailed(entryKey: String, checkoutId: String, reason: PaidActivationCheckoutFailureReason) { diagnose(entryKey, PaidActivationDiagnosticFact.CheckoutLaunchFailed(checkoutId, reason)) }
    suspend fun diagnoseCheckoutRequestFailed(entryKey: String, checkoutId: String, reason: PaidActivationCheckoutFailureReason) { diagnose(entryKey, PaidActivationDiagnosticFact.CheckoutRequestFailed(checkoutId, reason)) }
    suspend fun diagnoseCheckoutRequestStarted(entryKey: String, checkoutId: String) { diagnose(entryKey, PaidActivationDiagnosticFact.CheckoutRequestStarted(checkoutId)) }
    suspend fun diagnoseCheckoutRequestSucceeded(entryKey: String, checkoutId: String) { diagnose(entryKey, PaidActivationDiagnosticFact.CheckoutRequestSucceeded(checkoutId)) }
    suspend fun diagnoseCheckoutSdkLaunchSucceeded(entryKey: String, checkoutId: String) { diagnose(entryKey, PaidActivationDiagnosticFact.CheckoutSdkLaunchSucceeded(checkoutId)) }
    suspend fun diagnoseCheckoutSdkResultReceived(entryKey: String, checkoutId: String, result: CheckoutSdkResult) { diagnose(entryKey, PaidActivationDiagnosticFact.CheckoutSdkResultReceived(checkoutId, result)) }
    /**
     * The raw month count is converted to a paywall plan before wrapping, so confirm and selection
     * facts carry a plan rather than a number.
     */
    suspend fun diagnosePaywallConfirmTapped(entryKey: String, months: Int) { diagnose(entryKey, PaidActivationDiagnosticFact.PaywallConfirmTapped(JourneyPresentationDiagnosticFactsKt.paywallPlanForMonths(months))) }
    suspend fun diagnosePaywallContactDeveloperTapped(entryKey: String) { diagnose(entryKey, PaidActivationDiagnosticFact.PaywallContactDeveloperTapped) }
    suspend fun diagnosePaywallPlanSheetDismissed(entryKey: String, reason: PaywallDismissReason) { diagnose(entryKey, PaidActivationDiagnosticFact.PaywallPlanSheetDismissed(reason)) }
    suspend fun diagnosePaywallPlanSheetOpened(entryKey: String) { diagnose(entryKey, PaidActivationDiagnosticFact.PaywallPlanSheetOpened) }
    suspend fun diagnosePaywallPriceLoadFailed(entryKey: String, error: PaywallPriceLoadError) { diagnose(entryKey, PaidActivationDiagnosticFact.PaywallPriceLoadFailed(error)) }

    /**
     * Emits two facts in this order, each passing the key gate separately, so a successful price
     * load also counts as the price being viewed.
     */
    suspend fun diagnosePaywallPriceLoadSucceeded(entryKey: String) {
        diagnose(entryKey, PaidActivationDiagnosticFact.PaywallPriceLoadSucceeded)
        diagnose(entryKey, PaidActivationDiagnosticFact.PaywallPriceViewed)
    }
    suspend fun diagnosePaywallTierSelected(entryKey: String, months: Int, source: PaywallSelectionSource) { diagnose(entryKey, PaidActivationDiagnosticFact.PaywallTierSelected(JourneyPresentationDiagnosticFactsKt.paywallPlanForMonths(months), source)) }

    /**
     * Returns null for an unknown key; otherwise it builds one snapshot per tier, with null name,
     * currency and status replaced by empty strings. The revision is the first trimmed, non-null
     * billingOfferRevision, so [" r1", "r1 ", null] gives "r1". A whitespace-only first revision
     * trims to empty and still wins. A blank coupon such as "  " falls back to the partner
     * revision, which is chosen the same way.
     */
    suspend fun freezePaywallOffer(entryKey: String, tiers: List<BillingTier>, months: Int = 100, couponCode: String? = null): FrozenBillingOfferSnapshot? {
        signupEntry(entryKey) ?: return null
        return processor.freezeBillingOffer(
            tiers.map { BillingOfferTierSnapshot(it.id, it.name.orEmpty(), it.months, it.priceCents, it.currency.orEmpty(), it.status.orEmpty(), it.sortOrder) },
            tiers.mapNotNull { it.billingOfferRevision?.trim() }.distinct().firstOrNull().orEmpty(),
            // A non-empty coupon code takes precedence over the tiers' partner offer revision.
            couponCode?.trim().orEmpty().ifBlank { tiers.mapNotNull { it.partnerOfferRevision?.trim() }.distinct().firstOrNull().orEmpty() },
            months,
        )
    }

    suspend fun recordCheckoutStarted(entryKey: String) { val entry = signupEntry(entryKey) ?: return; processor.record(PaidActivationStageFact.CheckoutStarted(entry)) }
    /**
     * Unlike the other record methods, this fact carries the account id instead of the entry, and
     * nothing is recorded when enabled is false.
     */
    suspend fun recordPaidAccountActivated(entryKey: String, accountId: Long, enabled: Boolean) { if (enabled && signupEntry(entryKey) != null) processor.record(PaidActivationStageFact.PaidAccountActivated(accountId)) }
    suspend fun recordPaywallViewed(entryKey: String) { val entry = signupEntry(entryKey) ?: return; processor.record(PaidActivationStageFact.PaywallViewed(entry)) }
    suspend fun recordPurchaseCompletedClient(entryKey: String) { val entry = signupEntry(entryKey) ?: return; processor.record(PaidActivationStageFact.PurchaseCompletedClient(entry)) }
    /**
     * Unknown keys short-circuit to Matched, so the processor's quote check runs only for the two
     * signup flows.
     */
    suspend fun validateCheckoutQuote(entryKey: String, expectedCents: Long, quotedCents: Long, quoteToken: String): BillingQuoteValidation = if (signupEntry(entryKey) == null) BillingQuoteValidation.Matched else processor.validateBillingQuote(expectedCents, quotedCents, quoteToken)
    /**
     * Converts the string through failureReason, then goes through the typed overload, so the key
     * gate still applies.
     */
    suspend fun diagnoseCheckoutLaunchFailed(entryKey: String, checkoutId: String, failure: String) = diagnoseCheckoutLaunchFailed(entryKey, checkoutId, BillingPaidActivationAdapterKt.failureReason(failure))
    suspend fun diagnoseCheckoutRequestFailed(entryKey: String, checkoutId: String, failure: String) = diagnoseCheckoutRequestFailed(entryKey, checkoutId, BillingPaidActivationAdapterKt.failureReason(failure))
}
