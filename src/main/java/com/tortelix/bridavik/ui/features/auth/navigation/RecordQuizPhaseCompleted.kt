/*
 * Function object that lets code expecting a plain function type mark a quiz phase completed
 * through the adapter.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.OnboardingQuizPhase

internal class RecordQuizPhaseCompleted(
    private val receiver: OnboardingPaidActivationAdapter,
) : (OnboardingQuizPhase) -> Unit {

    override fun invoke(p1: OnboardingQuizPhase) {
        receiver.recordQuizPhaseCompleted(p1)
    }
}
