/*
 * Wraps one of two discard-confirmation actions, from the post editor or the reply editor, as a
 * no-argument callback that passes along the stored Function0 and MutableState.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ForumEditThunk0 implements Function0 {

    public final int label;
    public final Function0 state;
    public final MutableState viewModelInstance;

    public ForumEditThunk0(Function0 state, MutableState viewModelInstance, int label) {
        this.label = label;
        this.state = state;
        this.viewModelInstance = viewModelInstance;
    }

    @Override
    public Object invoke() {
        // Label 0 picks the post-editor variant, and any other value picks the reply-editor one.
        // Both targets receive the same two captured values in the same order.
        switch (label) {
            case 0: return ForumCreateEditPostScreenKt.confirmDiscardPost(state, viewModelInstance);
            default: return ForumEditReplyScreenKt.confirmDiscard(state, viewModelInstance);
        }
    }
}
