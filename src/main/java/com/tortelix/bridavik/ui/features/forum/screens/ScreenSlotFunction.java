/*
 * Three-argument function that passes one captured State, together with a slot scope, a Composer
 * and an integer, to one of seven content functions. The targets are spread across the edit reply,
 * forum home and post detail screens.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import app.dispatch2.t_2;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.lazy.a_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import e1.f_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenSlotFunction implements Function3 {
    public final int variant;
    public final State state;

    public ScreenSlotFunction(State state, int i) {
        this.variant = i;
        this.state = state;
    }

    /**
     * The expected type of the first argument changes with the variant: 0 takes a Function2, 1 and
     * 2 a RowScope, 3 and 4 a t_2, 5 an f_2, and the default an a_2. Variant 0 calls
     * ReplyTextField, 1 SubmitButtonContent, 2 badgeCountText, 3 badgeContent, 4
     * notificationIconContent and 5 postItemContent; 6 or any other value calls
     * commentsHeaderItem. A scope of the wrong type throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return ForumEditReplyScreenKt.ReplyTextField(this.state, (Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ForumEditReplyScreenKt.SubmitButtonContent(this.state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ForumHomeScreenKt.badgeCountText(this.state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ForumHomeScreenKt.badgeContent(this.state, (t_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return ForumHomeScreenKt.notificationIconContent(this.state, (t_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return ForumHomeScreenKt.postItemContent(this.state, (f_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ForumPostDetailScreenKt.commentsHeaderItem(this.state, (a_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
