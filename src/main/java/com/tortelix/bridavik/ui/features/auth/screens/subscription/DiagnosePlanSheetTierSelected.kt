/*
 * Reports a tier choice on the plan sheet to the adapter; only the option's months are sent,
 * together with the caller-supplied selection source.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.PaywallSelectionSource

internal suspend fun diagnosePlanSheetTierSelected(
    adapter: BillingPaidActivationAdapter,
    normalizedEntry: String,
    option: TierOptionUi,
    source: PaywallSelectionSource,
) {
    adapter.diagnosePaywallTierSelected(
        normalizedEntry,
        option.months,
        source,
    )
}
