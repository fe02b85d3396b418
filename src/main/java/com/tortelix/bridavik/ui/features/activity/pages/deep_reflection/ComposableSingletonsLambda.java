/*
 * Routes a three-argument composable callback to one of thirty static content functions for
 * deep-reflection, completion and relapse-recovery screens, chosen by a kind fixed at
 * construction. The kind is its only state, so an instance can be reused freely. Each case casts
 * the first argument to the scope its target expects, the second to Composer and the third to
 * Integer, then returns the target's result unchanged.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;

import app.ui.transition.u_2;

import androidx.compose.runtime.Composer;

public final class ComposableSingletonsLambda implements Function3 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int kind;

    /**
     * The kind alone decides behaviour, so two instances with the same kind act identically.
     */
    public ComposableSingletonsLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // Cases 0 to 3 build button content for the AI survey and analysis choice screens, and 4
        // to 8 for the complete and start screens. Cases 9 to 15 serve the relapse-recovery next
        // screen, and 16 onward the unified relapse-recovery content.
        switch (kind) {
            case 0:
                // The caller must pass arguments that match the chosen case: the expected scope, a
                // Composer and a boxed Integer. A wrong type throws ClassCastException at the
                // cast, before the target runs.
                return ComposableSingletons$DeepReflectionAiSurveyContentKt.primaryButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 1:
                return ComposableSingletons$DeepReflectionAiSurveyContentKt.secondaryButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 2:
                return ComposableSingletons$DeepReflectionAnalysisChoiceScreenKt.primaryChoiceButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 3:
                return ComposableSingletons$DeepReflectionAnalysisChoiceScreenKt.secondaryChoiceButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 4:
                // Cases 4 to 6 cast the first argument to u_2 rather than RowScope, so these kinds
                // must be invoked with that object instead of a row scope.
                return ComposableSingletons$Deep_reflectionCompleteScreenKt.headerAnimatedContent((u_2) o, (Composer) o1, (Integer) o2);
            case 5:
                return ComposableSingletons$Deep_reflectionCompleteScreenKt.bodyAnimatedContent((u_2) o, (Composer) o1, (Integer) o2);
            case 6:
                return ComposableSingletons$Deep_reflectionCompleteScreenKt.footerAnimatedContent((u_2) o, (Composer) o1, (Integer) o2);
            case 7:
                // Case 7 goes back to a RowScope, unlike 4 to 6, so the finish button content is
                // built inside a row like the other buttons.
                return ComposableSingletons$Deep_reflectionCompleteScreenKt.finishButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 8:
                return ComposableSingletons$Deep_reflectionScreenKt.startButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 9:
                return ComposableSingletons$RelapseRecoveryNextScreenKt.continueButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 10:
                return ComposableSingletons$RelapseRecoveryNextScreenKt.backButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 11:
                return ComposableSingletons$RelapseRecoveryNextScreenKt.retryButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 12:
                return ComposableSingletons$RelapseRecoveryNextScreenKt.confirmButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 13:
                return ComposableSingletons$RelapseRecoveryNextScreenKt.skipButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 14:
                return ComposableSingletons$RelapseRecoveryNextScreenKt.doneButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 15:
                return ComposableSingletons$RelapseRecoveryNextScreenKt.nextButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 16:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.continueButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 17:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.backButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 18:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.retryButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 19:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.confirmButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 20:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.skipButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 21:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.doneButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 22:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.nextButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 23:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.saveButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 24:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.cancelButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 25:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.startButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 26:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.closeButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 27:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.submitButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            case 28:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.relievedButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
            // Kind 29 and above, and any negative kind, build the still-urge button content, so a
            // new target needs its own case before this default.
            default:
                return ComposableSingletons$UnifiedRelapseRecoveryContentKt.stillUrgeButtonContent((RowScope) o, (Composer) o1, (Integer) o2);
        }
    }
}
