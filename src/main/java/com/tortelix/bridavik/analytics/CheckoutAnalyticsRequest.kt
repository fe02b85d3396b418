/*
 * Describes a paywall tier confirmation, where the caller supplies entry and the button is fixed.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class CheckoutAnalyticsRequest(
    override val entry: String,
    val tierId: Long,
    val billingPeriod: String,
    val paywallType: PaywallType,
    val paywallReason: String?,
    override val requestId: String = UUID.randomUUID().toString()
) : TypedAnalyticsButtonRequest {
    /**
     * Unlike entry, this is not a constructor value, so copy cannot change it.
     */
    override val button: LongTermButtonSpec = LongTermTrackingCatalog.Buttons.paywallConfirmTier
}
