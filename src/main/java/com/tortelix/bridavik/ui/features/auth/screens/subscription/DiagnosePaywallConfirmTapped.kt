/*
 * Forwards a paywall confirm tap to the adapter; of the chosen tier option, only its months value
 * is passed.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter

internal suspend fun diagnosePaywallConfirmTapped(
    adapter: BillingPaidActivationAdapter,
    normalizedEntry: String,
    option: TierOptionUi,
) {
    adapter.diagnosePaywallConfirmTapped(
        normalizedEntry,
        option.months,
    )
}
