/*
 * Binds a coordinator and a step into a zero-argument back action. Any nonzero kind, such as the 1
 * used by TrackOnboardingDestination, calls coordinator.navigateBack(step) through
 * OnboardingNavigationModuleKt, while kind 0 goes to
 * OnboardingNavigationModule.navigateBackFromStep instead.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import kotlin.jvm.functions.Function0;

public final class OnboardingStepLambda implements Function0 {
    public final int kind;
    public final OnboardingFlowCoordinator coordinator;
    public final OnboardingStep step;

    public OnboardingStepLambda(OnboardingFlowCoordinator onboardingFlowCoordinator, OnboardingStep onboardingStep, int kind) {
        this.kind = kind;
        this.coordinator = onboardingFlowCoordinator;
        this.step = onboardingStep;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) return OnboardingNavigationModuleKt.navigateBack(this.coordinator, this.step);
        return OnboardingNavigationModule.navigateBackFromStep(this.coordinator, this.step);
    }
}
