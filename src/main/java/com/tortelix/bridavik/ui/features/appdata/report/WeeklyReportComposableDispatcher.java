/*
 * Adapts two composable bodies to a two-argument function object. The index fixed at construction
 * picks which body each call runs, and invoke casts the Composer and unboxes the Integer change
 * flags before forwarding both unchanged.
 */
package com.tortelix.bridavik.ui.features.appdata.report;

import androidx.compose.runtime.Composer;

public final class WeeklyReportComposableDispatcher implements kotlin.jvm.functions.Function2 {
    public final int $$methodIdx;

    public WeeklyReportComposableDispatcher(int methodIdx) {
        this.$$methodIdx = methodIdx;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int methodIdx = this.$$methodIdx;
        Composer composerArg = (Composer) composer;
        int changedFlags = (Integer) changed;
        switch (methodIdx) {
            case 0:
                return ComposableSingletons$WeeklyReportScreenKt.weeklyReportTitle(composerArg, changedFlags);
            // Any index other than 0, negative ones included, lands here.
            default:
                return ComposableSingletons$WeeklyReportScreenKt.weeklyReportBackButton(composerArg, changedFlags);
        }
    }
}
