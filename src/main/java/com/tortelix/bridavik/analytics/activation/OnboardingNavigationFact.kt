/*
 * Models three kinds of onboarding navigation event as a closed set, each carrying the step it
 * concerns, so a when over them can be exhaustive.
 */
package com.tortelix.bridavik.analytics.activation

sealed interface OnboardingNavigationFact {
    val step: OnboardingDiagnosticStep

    data class Viewed(override val step: OnboardingDiagnosticStep) : OnboardingNavigationFact
    data class BackTapped(override val step: OnboardingDiagnosticStep) : OnboardingNavigationFact
    data class Completed(override val step: OnboardingDiagnosticStep) : OnboardingNavigationFact
}
