/*
 * Holds one MutableState as a two-argument content function. Invoke receives a Composer and a
 * boxed Integer of change flags, unboxes the flags, and forwards them with the state to one of
 * four check-in screen button helpers.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class CheckinContentLambda implements Function2 {
    public final int selector;
    public final MutableState state;

    public CheckinContentLambda(int selector, MutableState state) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.selector) {
            case 0:
                // The flags argument must be a non-null Integer: a null throws
                // NullPointerException on intValue, and any other type throws ClassCastException.
                // The same holds in every case below.
                return DopamineCheckinScreenKt.hideFlagButton(this.state, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                return DopamineCheckinScreenKt.cancelDialogButton(this.state, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 2:
                return DopamineCheckinScreenKt.resetFlagButton(this.state, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            default:
                return DopamineCheckinScreenKt.clearItemButton(this.state, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
