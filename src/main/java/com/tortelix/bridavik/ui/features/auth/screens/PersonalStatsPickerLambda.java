/*
 * Pairs a one-argument handler with an x1.v0_2 value into a no-argument callback used on three
 * screens. Kind 0 reports hours on the stats screen, 1 selects a value in the infinite time
 * picker, and any other kind forwards a time-selection change on the detox screen.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.ui.features.activity.pages.DetoxScreenKt;
import com.tortelix.bridavik.ui.features.home.components.InfiniteTimePickerDialogKt;

public final class PersonalStatsPickerLambda implements kotlin.jvm.functions.Function0 {

    /**
     * Handed to the chosen helper together with state; this class never calls it directly.
     */
    public final kotlin.jvm.functions.Function1 handler;

    public final x1.v0_2 state;

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;
    public PersonalStatsPickerLambda(kotlin.jvm.functions.Function1 handler, x1.v0_2 state, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case (byte) 0:
                return PersonalStatsScreenKt.reportHours(handler, state);
            case (byte) 1:
                return InfiniteTimePickerDialogKt.selectValue(handler, state);
            default:
                return DetoxScreenKt.invokeTimeSelectionChange(handler, state);
        }
    }
}
