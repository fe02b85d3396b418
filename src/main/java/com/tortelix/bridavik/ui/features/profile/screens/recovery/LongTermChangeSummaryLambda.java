/*
 * Captures a summary UI state, two no-argument actions and an int so the long-term change summary
 * card can be re-run as a two-argument composable function. Invoke unboxes the change flags from
 * the second argument. It then passes every captured value, in the same order, to one of two
 * LongTermChangeSummaryCardKt functions.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeSummaryUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LongTermChangeSummaryLambda implements Function2 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public final LongTermChangeSummaryUiState state;

    public final Function0 primaryAction;

    public final Function0 secondaryAction;

    public final int flags;

    /**
     * The fourth parameter becomes flags and the last one becomes kind, so swapping them silently
     * runs the wrong body.
     */
    public LongTermChangeSummaryLambda(LongTermChangeSummaryUiState longTermChangeSummaryUiState, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.state = longTermChangeSummaryUiState;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer $composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return LongTermChangeSummaryCardKt.recomposeSummaryCard(this.state, this.primaryAction, this.secondaryAction, this.flags, $composer, changed);
            default:
                return LongTermChangeSummaryCardKt.recomposeSummaryContent(this.state, this.primaryAction, this.secondaryAction, this.flags, $composer, changed);
        }
    }
}
