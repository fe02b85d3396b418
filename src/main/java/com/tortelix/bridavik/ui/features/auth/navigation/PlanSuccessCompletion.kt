/*
 * Records onboarding completion on the adapter, and only after that call returns moves the
 * coordinator on from the plan success step.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter

suspend fun recordCompletedThenNavigate(
    adapter: OnboardingPaidActivationAdapter,
    coordinator: OnboardingFlowCoordinator,
) {
    adapter.recordCompleted()
    coordinator.navigateToNext(
        OnboardingStep.PLAN_SUCCESS,
    )
}
