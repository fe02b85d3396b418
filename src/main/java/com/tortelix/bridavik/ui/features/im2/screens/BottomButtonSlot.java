/*
 * Wraps two different composable calls behind one Function3 so either can be passed where a
 * three-argument content lambda is expected. Each constructor fixes classId and fills the shared
 * state, extra and action fields. invoke later unboxes the trailing Integer and routes by classId,
 * casting the fields back to the types the chosen call needs.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.ui.features.im2.components.BottomButtonState;

import app.ui.transition.TransitionScope;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

public final class BottomButtonSlot implements Function3 {
    public final int classId;
    public final Function0 action;
    public final Object state;
    public final Object extra;

    public BottomButtonSlot(GroupInfoUiState state, GroupInfoColors colors, Function0 action) {
        this.classId = 0;
        this.state = state;
        this.extra = colors;
        this.action = action;
    }

    public BottomButtonSlot(BottomButtonState state, Function0 action, Function0 extra) {
        this.classId = 1;
        this.state = state;
        this.action = action;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The third argument is unboxed before branching, so a null there throws
        // NullPointerException on both paths.
        int intValue = ((Integer) p3).intValue();
        switch (this.classId) {
            case 0:
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                return Im2GroupInfoScreenKt.groupInfoLeaveItem((GroupInfoUiState) this.state, (GroupInfoColors) this.extra, this.action, scope, composer, intValue);
            default:
                // Reached for classId 1 and for any other non-zero value; p1 must be a
                // TransitionScope here or the cast fails.
                return Im2ConversationContentKt.renderAnimatedBottomButton((BottomButtonState) this.state, this.action, (Function0) this.extra, (TransitionScope) p1, (Composer) p2, intValue);
        }
    }
}
