/*
 * Turns an integer argument into a call to one of two check-in record detail handlers, together
 * with a captured records map and YearMonth. This lets the pair serve as a Function1 from Integer.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import java.time.YearMonth;
import java.util.Map;

public final class MonthRecordCallback implements kotlin.jvm.functions.Function1 {
    public final Map records;
    public final YearMonth month;
    // Selects which callback body this instance forwards to.
    public final int switching_field;

    public MonthRecordCallback(Map map, YearMonth yearMonth, int i) {
        this.switching_field = i;
        this.records = map;
        this.month = yearMonth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                // The argument must be a non-null Integer: unboxing null throws
                // NullPointerException before the handler runs, and any other type throws
                // ClassCastException.
                int intValue = ((Integer) obj).intValue();
                return CheckinRecordDetailScreenKt.dayOfMonthCallback(this.records, this.month, intValue);
            default:
                // Any selector other than 0 reaches the secondary handler with the same map and
                // month.
                int intValue2 = ((Integer) obj).intValue();
                return CheckinRecordDetailScreenKt.dayOfMonthSecondaryCallback(this.records, this.month, intValue2);
        }
    }
}
