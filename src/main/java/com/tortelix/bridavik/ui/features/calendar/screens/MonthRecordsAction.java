/*
 * Pairs a Function1 callback with a YearMonth so a records-screen handler can be invoked later
 * without arguments. Selector 0 uses onMonthCallback and any other value onMonthSecondaryCallback.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import java.time.YearMonth;

public final class MonthRecordsAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final YearMonth month;
    // Selects which callback body this instance forwards to.
    public final int switching_field;

    public MonthRecordsAction(kotlin.jvm.functions.Function1 function1, YearMonth yearMonth, int i) {
        this.switching_field = i;
        // Both values are fixed at construction, so every invoke passes the same callback and
        // month pair.
        this.callback = function1;
        this.month = yearMonth;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return CheckinRecordsScreenKt.onMonthCallback(this.callback, this.month);
            default:
                return CheckinRecordsScreenKt.onMonthSecondaryCallback(this.callback, this.month);
        }
    }
}
