/*
 * Reports the current onboarding step to analytics from inside composition and supplies a back
 * action for that step. TrackOnboardingDestination maps the step to its diagnostic step, builds or
 * reuses a callback that calls navigateBack on the coordinator, and hands both to
 * AnalyticsTrackingKt.TrackOnboardingStep along with the sink, controller and back-stack entry.
 * The restart helpers call TrackOnboardingDestination again with bit 0 of the changed flags set.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import com.tortelix.bridavik.analytics.activation.OnboardingDiagnosticStep;
import com.tortelix.bridavik.feature.appearance.ComposableScreenLambda;
import com.tortelix.bridavik.ui.components.AnalyticsTrackingKt;
import com.tortelix.bridavik.ui.components.OnboardingNavigationDiagnosticSink;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l8.j;
import androidx.navigation.NavHostController;

import x1.h1_2;
import x1.k;
import androidx.compose.runtime.Composer;
import x1.n_2;

public final class OnboardingNavigationModuleKt {
    /**
     * Returns Unit after the call so the back action can serve as a Function0 result.
     */
    private static final Unit invokeNavigateBack(OnboardingFlowCoordinator onboardingFlowCoordinator, OnboardingStep onboardingStep) {
        onboardingFlowCoordinator.navigateBack(onboardingStep);
        return Unit.INSTANCE;
    }

    private static final Unit invokeTrackOnboardingDestination(OnboardingStep onboardingStep, OnboardingNavigationDiagnosticSink onboardingNavigationDiagnosticSink, NavHostController navController, j navBackStackEntry, OnboardingFlowCoordinator onboardingFlowCoordinator, int changed, Composer composer, int force) {
        // changed | 1 sets bit 0, which makes the run check in TrackOnboardingDestination pass,
        // because dirty then cannot equal 9362 under the 0x2493 mask.
        OnboardingNavigationModuleKt.TrackOnboardingDestination(onboardingStep, onboardingNavigationDiagnosticSink, navController, navBackStackEntry, onboardingFlowCoordinator, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    static final void TrackOnboardingDestination(OnboardingStep onboardingStep, OnboardingNavigationDiagnosticSink onboardingNavigationDiagnosticSink, NavHostController navController, j navBackStackEntry, OnboardingFlowCoordinator onboardingFlowCoordinator, Composer composer, int changed) {
        n_2 composerImpl = (n_2)composer;
        composerImpl.d0(1311009580);
        int dirty;
        // Each parameter owns three bits of changed, starting at bit 1; when its slot is zero, the
        // slot is filled with the higher or lower of two values based on a composerImpl check,
        // here 4 or 2 for the step's ordinal.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.e(onboardingStep.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.i(onboardingNavigationDiagnosticSink) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.i(navController) ? 256 : 128;
        }
        if ((changed & 0xC00) == 0) {
            dirty |= composerImpl.i(navBackStackEntry) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.i(onboardingFlowCoordinator) ? 0x4000 : 8192;
        }
        boolean stepChanged = false;
        // The body is skipped only when bit 0 is clear and every slot holds its lower value, 2 +
        // 16 + 128 + 1024 + 8192 = 9362; any higher slot value or bit 0 makes it run.
        if (composerImpl.R(dirty & 1, (dirty & 0x2493) != 9362)) {
            OnboardingDiagnosticStep diagnosticStep = onboardingStep.getDiagnosticStep();
            // Only REGISTER has a null diagnostic step, so tracking that step throws here.
            if (diagnosticStep == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // The back callback is rebuilt when the coordinator check is true, when the step slot
            // reads 4, or when the stored value is k.a; otherwise the stored OnboardingStepLambda
            // is reused.
            boolean invalid = composerImpl.i(onboardingFlowCoordinator) | ((dirty & 0xE) == 4 ? true : stepChanged);
            Object object = composerImpl.O();
            if (invalid || object == k.a) {
                // Kind 1 makes the lambda call navigateBack in this class, which forwards to
                // coordinator.navigateBack for this step.
                object = new OnboardingStepLambda(onboardingFlowCoordinator, onboardingStep, 1);
                composerImpl.m0(object);
            }
            // dirty & 0x1FF0 keeps bits 4 to 12, the slots of the sink, controller and back-stack
            // entry, which sit in the same positions in TrackOnboardingStep; the step's slot is
            // dropped because the diagnostic step is passed in its place.
            AnalyticsTrackingKt.TrackOnboardingStep(diagnosticStep, onboardingNavigationDiagnosticSink, navController, navBackStackEntry, (Function0)object, composerImpl, dirty & 0x1FF0);
        } else {
            composerImpl.U();
        }
        h1_2 restartScope = composerImpl.u();
        if (restartScope != null) {
            // The stored ComposableScreenLambda carries the original changed value, not dirty,
            // along with all five arguments.
            restartScope.d = new ComposableScreenLambda(onboardingStep, onboardingNavigationDiagnosticSink, navController, navBackStackEntry, onboardingFlowCoordinator, changed, 6);
        }
    }

    public static Unit restartTrackOnboardingDestination(OnboardingStep onboardingStep, OnboardingNavigationDiagnosticSink onboardingNavigationDiagnosticSink, NavHostController navController, j navBackStackEntry, OnboardingFlowCoordinator onboardingFlowCoordinator, int changed, Composer composer, int force) {
        return invokeTrackOnboardingDestination(onboardingStep, onboardingNavigationDiagnosticSink, navController, navBackStackEntry, onboardingFlowCoordinator, changed, composer, force);
    }

    public static Unit navigateBack(OnboardingFlowCoordinator onboardingFlowCoordinator, OnboardingStep onboardingStep) {
        return invokeNavigateBack(onboardingFlowCoordinator, onboardingStep);
    }
}
