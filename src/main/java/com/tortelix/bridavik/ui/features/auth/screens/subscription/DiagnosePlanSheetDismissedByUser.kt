/*
 * Reports a plan-sheet dismissal to the adapter with the UserDismissed reason, kept distinct from
 * the AuthenticationRequired case in diagnosePlanSheetDismissedByAuth.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.PaywallDismissReason

internal suspend fun diagnosePlanSheetDismissedByUser(
    adapter: BillingPaidActivationAdapter,
    normalizedEntry: String,
) {
    adapter.diagnosePaywallPlanSheetDismissed(
        normalizedEntry,
        PaywallDismissReason.UserDismissed,
    )
}
