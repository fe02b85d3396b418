/*
 * Pairs a date with a one-argument callback as a no-argument function. Invoke always forwards the
 * callback first and the date second, to one of four day actions: one on the check-in screen and
 * three on the review calendar screen.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;

import java.time.LocalDate;

public final class DateSupplier implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final LocalDate date;
    public final kotlin.jvm.functions.Function1 callback;

    public DateSupplier(kotlin.jvm.functions.Function1 callback, LocalDate date, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.date = date;
    }

    @Override
    public final Object invoke() {
        // Selectors 1 and 2 reach separate review-screen helpers. Selector 3, and every value
        // outside 0 to 2, reaches dayClickAction.
        switch (this.selector) {
            case 0:
                LocalDate date = this.date;
                return DopamineCheckinScreenKt.confirmDeleteDisplayedDay(this.callback, date);
            case 1:
                LocalDate date2 = this.date;
                return CheckinReviewScreenKt.dayClickInvoke(this.callback, date2);
            case 2:
                LocalDate date3 = this.date;
                return CheckinReviewScreenKt.selectDayAction(this.callback, date3);
            default:
                LocalDate date4 = this.date;
                return CheckinReviewScreenKt.dayClickAction(this.callback, date4);
        }
    }

    /**
     * The two-argument form fixes selector 0, so it always reaches confirmDeleteDisplayedDay.
     */
    public DateSupplier(kotlin.jvm.functions.Function1 callback, LocalDate date) {
        this.selector = 0;
        this.date = date;
        this.callback = callback;
    }
}
