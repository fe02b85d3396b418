/*
 * Zero-argument action holding two state holders and passing them to one of two appeal-sheet
 * dismissal functions on the post detail screen.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class PostDetailBindingThunk implements Function0 {
    public final int variant;
    /**
     * Set from the first MutableState argument but kept as read-only State; sheetState stays
     * mutable.
     */
    public final State guardState;
    public final MutableState sheetState;

    public PostDetailBindingThunk(int i, MutableState mutableState, MutableState mutableState2) {
        this.variant = i;
        this.guardState = mutableState;
        this.sheetState = mutableState2;
    }

    /**
     * Variant 0 calls dismissAppealSheetIfIdle; any other value calls
     * dismissReplyAppealSheetIfIdle. Both get the same two states in the same order.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ForumPostDetailScreenKt.dismissAppealSheetIfIdle(this.guardState, this.sheetState);
            default:
                return ForumPostDetailScreenKt.dismissReplyAppealSheetIfIdle(this.guardState, this.sheetState);
        }
    }
}
