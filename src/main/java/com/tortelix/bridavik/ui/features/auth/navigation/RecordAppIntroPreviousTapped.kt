/*
 * Function object that passes the Int it receives, unchanged, to the adapter's
 * recordAppIntroPreviousTapped.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter

internal class RecordAppIntroPreviousTapped(
    private val receiver: OnboardingPaidActivationAdapter,
) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        receiver.recordAppIntroPreviousTapped(p1)
    }
}
