package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal;

import c3.u_2;

import fe.e_2;

import p2.b_2;

import x1.l_2;
import x1.x0_2;

public final class ActivateGoalPairDispatcher implements e_2 {
    public final int kind;
    public final x0_2 state;

    public ActivateGoalPairDispatcher(int kind, x0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kind 0 handles a drag, casting both arguments; other kinds render state content and need
        // a non-null Integer p1.
        switch (kind) {
            case 0:
                return ActivateGoalScreenKt$ActivateGoalScreen$3$1$5$1$1.onDrag(state, (u_2) p0, (b_2) p1);
            default:
                return ActivateGoalScreenKt.stateContent(state, (l_2) p0, ((Integer) p1).intValue());
        }
    }
}
