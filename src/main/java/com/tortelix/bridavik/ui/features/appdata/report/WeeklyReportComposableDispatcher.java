package com.tortelix.bridavik.ui.features.appdata.report;

import x1.l_2;

/**
 * The index set at construction picks the target. Index 0 goes to the title, and every other value
 * falls through to the back button.
 */
public final class WeeklyReportComposableDispatcher implements fe.e_2 {
    public final int $$methodIdx;

    public WeeklyReportComposableDispatcher(int methodIdx) {
        this.$$methodIdx = methodIdx;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int methodIdx = this.$$methodIdx;
        l_2 composerArg = (l_2) composer;
        // A null changed fails when unboxed.
        int changedFlags = (Integer) changed;
        switch (methodIdx) {
            case 0:
                return ComposableSingletons$WeeklyReportScreenKt.weeklyReportTitle(composerArg, changedFlags);
            default:
                return ComposableSingletons$WeeklyReportScreenKt.weeklyReportBackButton(composerArg, changedFlags);
        }
    }
}
