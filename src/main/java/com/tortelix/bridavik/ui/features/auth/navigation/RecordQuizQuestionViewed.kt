/*
 * Function object that takes a quiz phase and an Int and passes both, in the same order, to the
 * adapter's recordQuizQuestionViewed.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.OnboardingQuizPhase

internal class RecordQuizQuestionViewed(
    private val receiver: OnboardingPaidActivationAdapter,
) : (OnboardingQuizPhase, Int) -> Unit {

    override fun invoke(p1: OnboardingQuizPhase, p2: Int) {
        receiver.recordQuizQuestionViewed(
            p1,
            p2,
        )
    }
}
