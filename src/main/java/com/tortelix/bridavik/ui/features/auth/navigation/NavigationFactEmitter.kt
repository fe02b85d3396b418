/*
 * Wraps a diagnostic sink as a plain function value, so callers can hand each onboarding
 * navigation fact straight to its emit method.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import com.tortelix.bridavik.analytics.activation.OnboardingNavigationFact
import com.tortelix.bridavik.ui.components.OnboardingNavigationDiagnosticSink

internal class NavigationFactEmitter(
    private val receiver: OnboardingNavigationDiagnosticSink,
) : (OnboardingNavigationFact) -> Unit {

    override fun invoke(p1: OnboardingNavigationFact) {
        receiver.emit(p1)
    }
}
