/*
 * Defers one of three zero-argument actions behind a Function0, holding a single untyped target
 * whose expected type depends on the selector.
 */
package com.tortelix.bridavik.ui.features.forum.components;

import e1.x_2;

import kotlin.jvm.functions.Function0;

public final class ForumDeferredAction implements Function0 {
    public final int selector;
    /**
     * Selectors 0 and 1 cast this to Function0 and any other to x_2; a mismatch fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object target;

    public ForumDeferredAction(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ForumBottomBarKt.runCallback((Function0) this.target);
            case 1:
                return ForumBottomBarKt.runClickAction((Function0) this.target);
            default:
                return ForumPostGridKt$ForumPostGrid$1$1.isNearEnd((x_2) this.target);
        }
    }
}
