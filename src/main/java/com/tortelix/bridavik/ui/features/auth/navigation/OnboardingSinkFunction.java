/*
 * Forwards a Kotlin four-argument function call to one of six static methods of
 * OnboardingNavigationModule, chosen by the id fixed at construction. Each call receives the
 * captured diagnostic sink, controller, coordinator and UserPreferencesRepository first. The four
 * invoke arguments follow, cast to their expected types. Ids 1 to 4 have cases, 0 takes the call
 * after the switch, and any other id uses the default.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.components.OnboardingNavigationDiagnosticSink;

import androidx.navigation.NavHostController;

import app.ui.transition.j;

import androidx.compose.runtime.Composer;

public final class OnboardingSinkFunction
implements kotlin.jvm.functions.Function4 {
    public final int id;
    public final OnboardingNavigationDiagnosticSink diagnosticSink;
    public final NavHostController navController;
    public final OnboardingFlowCoordinator coordinator;
    /**
     * This preferences repository is the one captured object that OnboardingCoordinatorFunction
     * does not have, and it is passed fourth, after the coordinator.
     */
    public final UserPreferencesRepository preferencesRepository;

    public OnboardingSinkFunction(OnboardingNavigationDiagnosticSink onboardingNavigationDiagnosticSink, NavHostController navController, OnboardingFlowCoordinator onboardingFlowCoordinator, UserPreferencesRepository userPreferencesRepository, int id) {
        this.id = id;
        this.diagnosticSink = onboardingNavigationDiagnosticSink;
        this.navController = navController;
        this.coordinator = onboardingFlowCoordinator;
        this.preferencesRepository = userPreferencesRepository;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        // Casts run inside the chosen case, and changed stays a boxed Integer, so a null value
        // there passes through to the target.
        switch (this.id) {
            // Ids above 4 or below 0 land here.
            default: {
                return OnboardingNavigationModule.g0(this.diagnosticSink, this.navController, this.coordinator, this.preferencesRepository, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 4: {
                return OnboardingNavigationModule.y(this.diagnosticSink, this.navController, this.coordinator, this.preferencesRepository, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 3: {
                return OnboardingNavigationModule.X(this.diagnosticSink, this.navController, this.coordinator, this.preferencesRepository, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 2: {
                return OnboardingNavigationModule.I(this.diagnosticSink, this.navController, this.coordinator, this.preferencesRepository, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            case 1: {
                return OnboardingNavigationModule.f(this.diagnosticSink, this.navController, this.coordinator, this.preferencesRepository, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
            }
            // Case 0 has no statements, so it leaves the switch and reaches the call below.
            case 0: 
        }
        // The module is found in this package without an import.
        return OnboardingNavigationModule.c(this.diagnosticSink, this.navController, this.coordinator, this.preferencesRepository, (j)scope, (l8.j)entry, (Composer)composer, (Integer)changed);
    }
}
