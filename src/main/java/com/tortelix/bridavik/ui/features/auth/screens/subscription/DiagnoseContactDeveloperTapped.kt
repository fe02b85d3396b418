/*
 * Forwards a paywall contact-developer tap, with normalizedEntry as given, to the adapter and
 * suspends until it returns.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter

internal suspend fun diagnoseContactDeveloperTapped(
    adapter: BillingPaidActivationAdapter,
    normalizedEntry: String,
) {
    adapter.diagnosePaywallContactDeveloperTapped(
        normalizedEntry,
    )
}
