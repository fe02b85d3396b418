/*
 * Function object that lets code expecting a plain function type record a support action, handing
 * it unchanged to the adapter.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.OnboardingSupportAction

internal class RecordSupportAction(
    private val receiver: OnboardingPaidActivationAdapter,
) : (OnboardingSupportAction) -> Unit {

    override fun invoke(p1: OnboardingSupportAction) {
        receiver.recordSupportAction(p1)
    }
}
