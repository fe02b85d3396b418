/*
 * Defers a call on two captured MutableState objects behind a no-argument callback. caseIndex 0
 * sends them to DopamineCheckinScreenKt and every other value to HomeScreenKt, always in the order
 * first, second.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt;

import androidx.compose.runtime.MutableState;

public final class DopamineCheckNavigationAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final MutableState first;
    public final MutableState second;

    public DopamineCheckNavigationAction(int caseIndex, MutableState first, MutableState second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return DopamineCheckinScreenKt.m(first, second);
            default:
                return HomeScreenKt.x(first, second);
        }
    }
}
