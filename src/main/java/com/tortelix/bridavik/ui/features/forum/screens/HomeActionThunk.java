/*
 * Zero-argument action that passes one captured Function1 callback and one MutableState to a
 * sort-selection function of the forum home screen.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeActionThunk implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final MutableState state;

    public HomeActionThunk(Function1 function1, int i, MutableState mutableState) {
        this.variant = i;
        this.callback = function1;
        this.state = mutableState;
    }

    /**
     * Variant 0 calls selectTimeSort, 1 calls selectHotSort, and any other value calls
     * selectRepliesSort. Note that the constructor takes the variant between the callback and the
     * state.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ForumHomeScreenKt.selectTimeSort(this.callback, this.state);
            case 1:
                return ForumHomeScreenKt.selectHotSort(this.callback, this.state);
            default:
                return ForumHomeScreenKt.selectRepliesSort(this.callback, this.state);
        }
    }
}
