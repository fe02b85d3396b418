package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal;

import com.tortelix.bridavik.ui.features.auth.screens.AccountLoginScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.CommitmentScreenKt;

import x1.x0_2;

public final class ActivateGoalActionDispatcher implements fe.a_2 {
    public final int kind;
    public final x0_2 stateA, stateB, stateC, stateD;

    /**
     * Unlike the other dispatchers, kind comes last here. The four states are forwarded in order,
     * A to D.
     */
    public ActivateGoalActionDispatcher(x0_2 s1, x0_2 s2, x0_2 s3, x0_2 s4, int kind) {
        this.kind = kind;
        stateA = s1; stateB = s2; stateC = s3; stateD = s4;
    }

    @Override
    public final Object invoke() {
        // Kind 0 confirms a goal, 1 logs in, and anything else confirms a commitment.
        switch (kind) {
            case 0:
                return ActivateGoalScreenKt.onConfirm(stateA, stateB, stateC, stateD);
            case 1:
                return AccountLoginScreenKt.onLoginClick(stateA, stateB, stateC, stateD);
            default:
                return CommitmentScreenKt.onConfirm(stateA, stateB, stateC, stateD);
        }
    }
}
