/*
 * Two-argument function object that binds a caller-supplied action to one of two composable
 * bodies. The index picks the body, and each call passes the stored action along with the cast
 * Composer and unboxed change flags.
 */
package com.tortelix.bridavik.ui.features.appdata.report;

import androidx.compose.runtime.Composer;

public final class WeeklyReportScreenDispatcher implements kotlin.jvm.functions.Function2 {
    public final int $$methodIdx;
    public final kotlin.jvm.functions.Function0 $action;

    public WeeklyReportScreenDispatcher(int methodIdx, kotlin.jvm.functions.Function0 action) {
        this.$$methodIdx = methodIdx;
        this.$action = action;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int methodIdx = this.$$methodIdx;
        Composer composerArg = (Composer) composer;
        int changedFlags = (Integer) changed;
        switch (methodIdx) {
            case 0:
                return WeeklyReportScreenKt.weeklyReportHeader(this.$action, composerArg, changedFlags);
            // Every index except 0, negative ones included, selects the top bar.
            default:
                return WeeklyReportScreenKt.weeklyReportTopBar(this.$action, composerArg, changedFlags);
        }
    }
}
