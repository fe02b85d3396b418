/*
 * Turns a one-argument callback into a call that also passes a captured MutableState. caseIndex 0
 * expects an Integer for DopamineCheckCompleteScreenKt$DopamineCheckCompleteScreen$2$1, and any
 * other index expects a String for DopamineCheckinScreenKt.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import androidx.compose.runtime.MutableState;

public final class DopamineCheckStringHandler implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final MutableState state;

    public DopamineCheckStringHandler(int caseIndex, MutableState state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseIndex) {
            case 0:
                return DopamineCheckCompleteScreenKt$DopamineCheckCompleteScreen$2$1.d((Integer) value, state);
            default:
                return DopamineCheckinScreenKt.B0((String) value, state);
        }
    }
}
