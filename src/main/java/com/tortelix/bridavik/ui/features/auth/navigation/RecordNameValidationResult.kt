/*
 * Function object that lets code expecting a plain function type record a name validation result,
 * handing it unchanged to the adapter.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import com.tortelix.bridavik.analytics.activation.OnboardingNameValidationResult
import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter

internal class RecordNameValidationResult(
    private val receiver: OnboardingPaidActivationAdapter,
) : (OnboardingNameValidationResult) -> Unit {

    override fun invoke(p1: OnboardingNameValidationResult) {
        receiver.recordNameValidationResult(p1)
    }
}
