/*
 * Holds a three-argument handler and three MutableState objects so that a no-argument callback can
 * later pass all four, in the stored order, to DopamineCheckinScreenKt or ProactivePlanEditorKt,
 * chosen by caseIndex.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;

import androidx.compose.runtime.MutableState;

public final class DopamineCheckDeferredAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final kotlin.jvm.functions.Function3 handler;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;

    /**
     * caseIndex is the last parameter here, unlike in DopamineCheckNavigationAction where it comes
     * first.
     */
    public DopamineCheckDeferredAction(kotlin.jvm.functions.Function3 handler, MutableState first, MutableState second, MutableState third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return DopamineCheckinScreenKt.a(this.handler, this.first, this.second, this.third);
            // Reached for every caseIndex except 0, including negative or unexpected values.
            default:
                return ProactivePlanEditorKt.G(this.handler, this.first, this.second, this.third);
        }
    }
}
