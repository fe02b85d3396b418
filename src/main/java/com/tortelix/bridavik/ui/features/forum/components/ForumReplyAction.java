/*
 * Turns a shared MutableState into one of four menu actions: opening or dismissing the menu of
 * either a nested reply card or a reply card, depending on the selector.
 */
package com.tortelix.bridavik.ui.features.forum.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ForumReplyAction implements Function0 {
    public final int selector;
    public final MutableState state;

    /**
     * Unlike the sibling lambdas, here the selector comes first.
     */
    public ForumReplyAction(int i, MutableState mutableState) {
        this.selector = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ForumNestedReplyCardKt.openMenu(this.state);
            case 1:
                return ForumNestedReplyCardKt.dismissMenu(this.state);
            case 2:
                return ForumReplyCardKt.openMenu(this.state);
            default:
                return ForumReplyCardKt.dismissMenu(this.state);
        }
    }
}
