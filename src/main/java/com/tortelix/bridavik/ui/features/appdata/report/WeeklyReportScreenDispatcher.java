package com.tortelix.bridavik.ui.features.appdata.report;

import x1.l_2;

/**
 * The same stored $action reaches both targets. Index 0 goes to the header, and any other value
 * goes to the top bar.
 */
public final class WeeklyReportScreenDispatcher implements fe.e_2 {
    public final int $$methodIdx;
    public final fe.a_2 $action;

    public WeeklyReportScreenDispatcher(int methodIdx, fe.a_2 action) {
        this.$$methodIdx = methodIdx;
        this.$action = action;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int methodIdx = this.$$methodIdx;
        l_2 composerArg = (l_2) composer;
        // A null changed fails when unboxed.
        int changedFlags = (Integer) changed;
        switch (methodIdx) {
            case 0:
                return WeeklyReportScreenKt.weeklyReportHeader(this.$action, composerArg, changedFlags);
            default:
                return WeeklyReportScreenKt.weeklyReportTopBar(this.$action, composerArg, changedFlags);
        }
    }
}
