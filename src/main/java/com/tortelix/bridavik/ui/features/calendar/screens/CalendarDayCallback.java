/*
 * Wraps three calendar-screen handlers as one Function1 that carries a shared n_2 value. The
 * selector decides whether the incoming argument is treated as an Integer index, a String or a
 * LocalDate before it is forwarded with that value.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import java.time.LocalDate;

public final class CalendarDayCallback implements kotlin.jvm.functions.Function1 {
    public final l8.n_2 state;
    // Selects which callback body this instance forwards to.
    public final int switching_field;

    public CalendarDayCallback(l8.n_2 routeScope, int i) {
        this.switching_field = i;
        this.state = routeScope;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                // Unboxing throws NullPointerException on a null argument, and a non-Integer
                // argument throws ClassCastException.
                int intValue = ((Integer) obj).intValue();
                return SelfDisciplineCalendarScreenKt.onIndexSelected(this.state, intValue);
            case 1:
                return SelfDisciplineCalendarScreenKt.onTextSelected(this.state, (String) obj);
            // Selectors other than 0 and 1 all fall through to the date handler.
            default:
                return SelfDisciplineCalendarScreenKt.onDateSelected(this.state, (LocalDate) obj);
        }
    }
}
