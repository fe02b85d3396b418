package com.tortelix.bridavik.ui.features.auth.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortelix.bridavik.ui.components.OnboardingNavigationDiagnosticSink
import com.tortelix.bridavik.ui.components.TrackOnboardingStep

/**
 * Reports the onboarding [step] of this destination for diagnostics; the system back of the
 * destination goes to the coordinator's previous step. A step without a diagnostic step (REGISTER)
 * is not tracked and throws.
 */
@Composable
internal fun TrackOnboardingDestination(
    step: OnboardingStep,
    diagnosticSink: OnboardingNavigationDiagnosticSink,
    navController: NavController,
    backStackEntry: NavBackStackEntry,
    coordinator: OnboardingFlowCoordinator
) {
    val diagnosticStep = requireNotNull(step.diagnosticStep)
    TrackOnboardingStep(diagnosticStep, diagnosticSink, navController, backStackEntry) {
        coordinator.navigateBack(step)
    }
}
