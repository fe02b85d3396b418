/*
 * Binds a label string and a MutableState to a no-argument function that passes both, label first,
 * to either the check-in screen's kind selector (selector 0) or the report charts' option updater
 * (any other selector).
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportChartsKt;

import androidx.compose.runtime.MutableState;

public final class CheckinChartsSupplier implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final String label;
    public final MutableState state;

    /**
     * The constructor takes selector, state, label in that order, while both targets take the
     * label before the state.
     */
    public CheckinChartsSupplier(int selector, MutableState state, String label) {
        this.selector = selector;
        this.label = label;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DopamineCheckinScreenKt.selectKindValue(this.label, this.state);
            default:
                return CheckinReportChartsKt.updateSelectedOption(this.label, this.state);
        }
    }
}
