/*
 * A Function3 that takes a scope, a composer and a changed value and calls one of eighteen
 * functions chosen by kind. It stores nothing but kind, so one instance per kind can be reused.
 * Kind 0 calls rowContent from the main-app singletons; every other kind calls a labelling
 * function from the update-experience singletons. Each call returns the callee's result unchanged.
 */
package com.tortelix.bridavik.ui.app;

public final class ComposableSingletonsLambda implements kotlin.jvm.functions.Function3 {
    public final int kind;

    /**
     * kind is the only state, so two instances built with the same i behave identically.
     */
    public ComposableSingletonsLambda(int i) {
        kind = i;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // In every branch scope is cast to a1.w1_2, so invoke throws ClassCastException for any
        // other scope type whatever the kind.
        switch (kind) {
            case 0:
                // This is the only branch that calls into ComposableSingletons$MainAppKt; kinds 1
                // and above all call ComposableSingletons$UpdateExperienceKt.
                return ComposableSingletons$MainAppKt.rowContent((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 1:
                return ComposableSingletons$UpdateExperienceKt.updateNowLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 2:
                return ComposableSingletons$UpdateExperienceKt.laterLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 3:
                return ComposableSingletons$UpdateExperienceKt.retryLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 4:
                return ComposableSingletons$UpdateExperienceKt.cancelLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 5:
                return ComposableSingletons$UpdateExperienceKt.installLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 6:
                return ComposableSingletons$UpdateExperienceKt.settingsLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 7:
                return ComposableSingletons$UpdateExperienceKt.continueLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 8:
                return ComposableSingletons$UpdateExperienceKt.downloadLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 9:
                return ComposableSingletons$UpdateExperienceKt.closeLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 10:
                return ComposableSingletons$UpdateExperienceKt.confirmLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 11:
                return ComposableSingletons$UpdateExperienceKt.dismissLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 12:
                return ComposableSingletons$UpdateExperienceKt.exitLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 13:
                return ComposableSingletons$UpdateExperienceKt.openLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 14:
                return ComposableSingletons$UpdateExperienceKt.okLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 15:
                return ComposableSingletons$UpdateExperienceKt.backLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 16:
                return ComposableSingletons$UpdateExperienceKt.skipLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            // Kind 17 and every value not matched above, including negative ones, call
            // restartLabel.
            default:
                return ComposableSingletons$UpdateExperienceKt.restartLabel((a1.w1_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
}
