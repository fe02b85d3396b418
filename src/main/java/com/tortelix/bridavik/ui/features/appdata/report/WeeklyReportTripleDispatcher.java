/*
 * Three-argument function object that routes a scope, a Composer and change flags to one of two
 * composable content bodies, chosen by the index given at construction.
 */
package com.tortelix.bridavik.ui.features.appdata.report;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.Composer;

public final class WeeklyReportTripleDispatcher implements kotlin.jvm.functions.Function3 {
    public final int $$methodIdx;

    public WeeklyReportTripleDispatcher(int methodIdx) {
        this.$$methodIdx = methodIdx;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.$$methodIdx) {
            case 0:
                return ComposableSingletons$WeeklyReportScreenKt.weeklyReportCardContent((ColumnScope) scope, (Composer) composer, (Integer) changed);
            // Any index other than 0 expects the scope to be an a_2, so passing a ColumnScope here
            // throws ClassCastException.
            default:
                return ComposableSingletons$WeeklyReportScreenKt.weeklyReportItemContent((androidx.compose.foundation.lazy.a_2) scope, (Composer) composer,
                        (Integer) changed);
        }
    }
}
