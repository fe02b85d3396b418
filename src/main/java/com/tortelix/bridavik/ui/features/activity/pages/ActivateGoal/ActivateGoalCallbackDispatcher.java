/*
 * Adapts a one-argument callback to one of three handlers by kind, casting the argument to the
 * type each handler expects and pairing it with the one captured state.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal;

import g3.t_2;

import androidx.compose.runtime.MutableState;

public final class ActivateGoalCallbackDispatcher implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final MutableState state;

    public ActivateGoalCallbackDispatcher(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        // An argument of the wrong runtime type for the current kind throws ClassCastException at
        // its cast.
        switch (kind) {
            case 0: return ActivateGoalSuccessScreenKt$GoalSuccessScreen$1$1.onValueChange((Integer) p0, state);
            case 1: return ActivateGoalScreenKt.onLayout(state, (t_2) p0);
            default: String text = (String) p0; return ActivateGoalScreenKt.onTextChange(text, state);
        }
    }
}
