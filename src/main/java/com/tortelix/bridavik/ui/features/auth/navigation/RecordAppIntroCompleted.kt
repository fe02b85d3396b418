/*
 * Function object that turns a call with no arguments into the adapter's recordAppIntroCompleted
 * call.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter

internal class RecordAppIntroCompleted(
    private val receiver: OnboardingPaidActivationAdapter,
) : () -> Unit {

    override fun invoke() {
        receiver.recordAppIntroCompleted()
    }
}
