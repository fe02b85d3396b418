/*
 * Adapts two single-argument onboarding callbacks to Function1, both acting on the captured
 * coordinator.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import kotlin.jvm.functions.Function1;

public final class OnboardingFloatLambda implements Function1 {
    public final int kind;
    public final OnboardingFlowCoordinator coordinator;

    public OnboardingFloatLambda(OnboardingFlowCoordinator onboardingFlowCoordinator, int kind) {
        this.kind = kind;
        this.coordinator = onboardingFlowCoordinator;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        Object value = argument;
        // Any nonzero kind unboxes the argument as a Float for the personal-stats step, while kind
        // 0 treats it as the submitted name String; a mismatched argument throws
        // ClassCastException.
        if (kind != 0) return OnboardingNavigationModule.onPersonalStatsNext(this.coordinator, ((Float)value).floatValue());
        return OnboardingNavigationModule.onNameSubmitted(this.coordinator, (String)value);
    }
}
