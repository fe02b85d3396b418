/*
 * Reports a plan-sheet dismissal to the adapter, tagged with the AuthenticationRequired reason.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.PaywallDismissReason

internal suspend fun diagnosePlanSheetDismissedByAuth(
    adapter: BillingPaidActivationAdapter,
    normalizedEntry: String,
) {
    // Same adapter call as the user-dismissal helper; only the reason argument differs.
    adapter.diagnosePaywallPlanSheetDismissed(
        normalizedEntry,
        PaywallDismissReason.AuthenticationRequired,
    )
}
