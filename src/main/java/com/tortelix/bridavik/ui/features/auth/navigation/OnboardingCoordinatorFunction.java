/*
 * Adapts a Kotlin four-argument function for the onboarding flow. The constructor captures a
 * diagnostic sink, a navigation controller, an OnboardingFlowCoordinator and an id. invoke
 * forwards the three captured objects, always in the order sink, controller, coordinator, followed
 * by its four cast arguments, to one of eleven static methods of OnboardingNavigationModule. Ids 1
 * to 9 have their own cases, 0 reaches the call after the switch, and any other id uses the
 * default.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import com.tortelix.bridavik.ui.components.OnboardingNavigationDiagnosticSink;

import androidx.navigation.NavHostController;

import app.ui.transition.j;

import androidx.compose.runtime.Composer;

public final class OnboardingCoordinatorFunction
implements kotlin.jvm.functions.Function4 {
    public final int id;
    public final OnboardingNavigationDiagnosticSink diagnosticSink;
    public final NavHostController navController;
    public final OnboardingFlowCoordinator coordinator;

    /**
     * The parameter order here is sink, controller, coordinator, id, and callers must pass
     * arguments in that order. The order of the field assignments below has no effect.
     */
    public OnboardingCoordinatorFunction(OnboardingNavigationDiagnosticSink onboardingNavigationDiagnosticSink, NavHostController navController, OnboardingFlowCoordinator onboardingFlowCoordinator, int id) {
        this.id = id;
        this.diagnosticSink = onboardingNavigationDiagnosticSink;
        this.navController = navController;
        this.coordinator = onboardingFlowCoordinator;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        // Each case casts its own arguments, so a wrong type shows up as ClassCastException only
        // when that case runs. The changed argument is passed as a boxed Integer rather than
        // unboxed here, so a null value is not rejected at this point.
        switch (this.id) {
            // Reached for ids above 9 or below 0.
            default: {
                return OnboardingNavigationModule.T(this.diagnosticSink, this.navController, this.coordinator, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 9: {
                return OnboardingNavigationModule.c0(this.diagnosticSink, this.navController, this.coordinator, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 8: {
                return OnboardingNavigationModule.B(this.diagnosticSink, this.navController, this.coordinator, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 7: {
                return OnboardingNavigationModule.q(this.diagnosticSink, this.navController, this.coordinator, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 6: {
                return OnboardingNavigationModule.G(this.diagnosticSink, this.navController, this.coordinator, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 5: {
                return OnboardingNavigationModule.w(this.diagnosticSink, this.navController, this.coordinator, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 4: {
                return OnboardingNavigationModule.F(this.diagnosticSink, this.navController, this.coordinator, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 3: {
                return OnboardingNavigationModule.l(this.diagnosticSink, this.navController, this.coordinator, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 2: {
                return OnboardingNavigationModule.Z(this.diagnosticSink, this.navController, this.coordinator, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 1: {
                return OnboardingNavigationModule.U(this.diagnosticSink, this.navController, this.coordinator, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            // Id 0 has no body and drops to the return after the switch.
            case 0: 
        }
        // OnboardingNavigationModule shares this package, so no import is needed.
        return OnboardingNavigationModule.o(this.diagnosticSink, this.navController, this.coordinator, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
    }
}
