/*
 * Function object that lets code expecting a plain function type record a notification result,
 * handing it unchanged to the adapter.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import com.tortelix.bridavik.analytics.activation.OnboardingNotificationResult
import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter

internal class RecordNotificationResult(
    private val receiver: OnboardingPaidActivationAdapter,
) : (OnboardingNotificationResult) -> Unit {

    override fun invoke(p1: OnboardingNotificationResult) {
        receiver.recordNotificationResult(p1)
    }
}
