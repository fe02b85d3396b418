/*
 * Function object that lets code expecting a plain function type record an assessment result,
 * handing it unchanged to the adapter.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import com.tortelix.bridavik.analytics.activation.OnboardingAssessmentResult
import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter

internal class RecordAssessmentResult(
    private val receiver: OnboardingPaidActivationAdapter,
) : (OnboardingAssessmentResult) -> Unit {

    override fun invoke(p1: OnboardingAssessmentResult) {
        receiver.recordAssessmentResult(p1)
    }
}
