/*
 * Routes a no-argument callback to one of three confirm or login handlers, picked by the kind set
 * at construction, and passes all four captured MutableState holders to that handler in A-to-D
 * order.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal;

import com.tortelix.bridavik.ui.features.auth.screens.AccountLoginScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.CommitmentScreenKt;

import androidx.compose.runtime.MutableState;

public final class ActivateGoalActionDispatcher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState stateA, stateB, stateC, stateD;

    public ActivateGoalActionDispatcher(MutableState s1, MutableState s2, MutableState s3, MutableState s4, int kind) {
        this.kind = kind;
        stateA = s1; stateB = s2; stateC = s3; stateD = s4;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1, negatives included, falls through to the commitment confirm
        // handler.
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
