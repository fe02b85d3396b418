/*
 * Wraps one of two static calls as a Kotlin one-argument function, with a flag and a captured
 * object bound at construction. Each constructor fixes kind, and invoke switches on it to choose
 * both the call and how to cast the captured object and the argument.
 */
package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.ui.features.auth.navigation.OnboardingFlowCoordinator;
import com.tortelix.bridavik.ui.features.auth.navigation.OnboardingStep;

import navigation.NavDestinationArg;

import kotlin.jvm.functions.Function1;

import java.time.format.DateTimeFormatter;

/**
 * Function that dispatches to one of two functions, chosen by the constructor used.
 */
public final class RecoveryDispatchFunction implements Function1 {
    public final int kind;
    public final Object lookup;
    public final boolean payload;

    public RecoveryDispatchFunction(DateTimeFormatter lookup, boolean payload) {
        this.kind = 0;
        this.lookup = lookup;
        this.payload = payload;
    }

    public RecoveryDispatchFunction(boolean payload, OnboardingStep lookup) {
        this.kind = 1;
        this.payload = payload;
        this.lookup = lookup;
    }

    @Override
    public Object invoke(Object param) {
        // Kind 0 is only set by the formatter constructor, so the cast of lookup to
        // DateTimeFormatter holds there. Kind 1 from the other constructor falls to default, where
        // lookup is an OnboardingStep.
        return switch (this.kind) {
            case 0 -> HealthForecastSummaryKt.formatHealthRecordDay((DateTimeFormatter)this.lookup, this.payload, (HealthRecordDay)param);
            default -> OnboardingFlowCoordinator.applyStepNavigation(this.payload, (OnboardingStep)this.lookup, (NavDestinationArg)param);
        };
    }
}
