/*
 * Each call returns whatever WeeklyReportScreenKt.emptyAction() returns, adapting it to a
 * no-argument function.
 */
package com.tortelix.bridavik.ui.features.appdata.report;

public final class WeeklyReportScreenAction implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return WeeklyReportScreenKt.emptyAction();
    }
}
