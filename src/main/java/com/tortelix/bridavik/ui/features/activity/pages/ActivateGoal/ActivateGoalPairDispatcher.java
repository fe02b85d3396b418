/*
 * Dispatches a two-argument callback by kind: kind 0 forwards the captured state with a u_2 and a
 * b_2 to the drag handler, and any other kind renders state content with a Composer and an int.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal;

import c3.u_2;

import kotlin.jvm.functions.Function2;

import p2.b_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class ActivateGoalPairDispatcher implements Function2 {
    public final int kind;
    public final MutableState state;

    public ActivateGoalPairDispatcher(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                return ActivateGoalScreenKt$ActivateGoalScreen$3$1$5$1$1.onDrag(state, (u_2) p0, (b_2) p1);
            default:
                // The second argument is unboxed here, so a null value throws
                // NullPointerException.
                return ActivateGoalScreenKt.stateContent(state, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
