/*
 * Adapts two state-updating handlers of the thought control complete screen to a Function1 that
 * shares one captured MutableState; invoke casts the argument according to kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen;

import androidx.compose.runtime.MutableState;

// Updates a state of the thought control complete screen; kind selects which update.
public final class ThoughtControlCompleteCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final MutableState state;

    public ThoughtControlCompleteCallback(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ThoughtControlCompleteScreenKt$ThoughtControlCompleteScreen$1$1.setUpdatedHealthValue$lambda$0((Integer) obj, this.state);
            // Any kind but 0 unboxes the argument as a Boolean, so a null or non-Boolean argument
            // throws before the handler runs.
            default:
                return ThoughtControlCompleteScreenKt$ThoughtControlCompleteScreen$1$1.setRewardGranted$lambda$1(this.state, ((Boolean) obj).booleanValue());
        }
    }
}
