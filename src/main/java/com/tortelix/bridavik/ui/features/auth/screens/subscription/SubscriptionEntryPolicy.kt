/*
 * Holds the resolved entry for the subscription screen and, together with a BillingState, decides
 * whether to go home and whether renewal is offered.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import com.tortelix.bridavik.ui.viewmodels.billing.BillingState

data class SubscriptionEntryPolicy(
    val normalizedEntry: String,
    val paywallReason: String?,
    val isSignupGateActive: Boolean,
    val allowLongTermTracking: Boolean
) {
    fun shouldNavigateHome(state: BillingState): Boolean {
        // && binds tighter than ||, so Success always goes home, while MembershipActive goes home
        // only under the signup gate or outside the settings entry.
        return state is BillingState.Success || state is BillingState.MembershipActive && (
            isSignupGateActive || normalizedEntry != "settings"
            )
    }

    val allowsRenewal: Boolean
        get() = !isSignupGateActive && normalizedEntry == "settings"
}
