/*
 * Wraps one shared MutableState and forwards a two-argument call, a Composer and a boxed integer,
 * to one of three functions in different screen files. A variant number fixed at construction
 * picks the function.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class CreateEditReplyContent implements Function2 {
    public final int variant;
    public final MutableState $saveTriggered$delegate;

    public CreateEditReplyContent(int i, MutableState mutableState) {
        this.variant = i;
        this.$saveTriggered$delegate = mutableState;
    }

    /**
     * Variant 0 goes to createEditPostStateContent and 1 to ConfirmDialog; any other value, such
     * as 2 or -1, falls to notificationStateContent. All three receive the same state object.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ForumCreateEditPostScreenKt.createEditPostStateContent(this.$saveTriggered$delegate, composer, iIntValue);
            case 1:
                return ForumEditReplyScreenKt.ConfirmDialog(this.$saveTriggered$delegate, composer, iIntValue);
            default:
                return ForumNotificationScreenKt.notificationStateContent(this.$saveTriggered$delegate, composer, iIntValue);
        }
    }
}
