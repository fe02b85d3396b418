/*
 * Holds a back callback and a draft-dialog state and forwards a Composer call to a dialog on
 * either the create/edit post screen or the edit reply screen.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentFunction implements Function2 {
    public final int variant;
    public final Function0 $onBack;
    public final MutableState $showDraftDialog$delegate;

    public ScreenContentFunction(Function0 function0, MutableState mutableState, int i) {
        this.variant = i;
        this.$onBack = function0;
        this.$showDraftDialog$delegate = mutableState;
    }

    /**
     * The integer is unboxed before the variant is read, so a null second argument fails whichever
     * branch would run. Variant 0 calls createEditPostDialogContent; any other value calls
     * showUnsavedChangesDialog. Each gets callback, state, Composer and integer in that order.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue = ((Integer) obj2).intValue();
        int i = this.variant;
        Function0 function0 = this.$onBack;
        MutableState mutableState = this.$showDraftDialog$delegate;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                return ForumCreateEditPostScreenKt.createEditPostDialogContent(function0, mutableState, composer, iIntValue);
            default:
                return ForumEditReplyScreenKt.showUnsavedChangesDialog(function0, mutableState, composer, iIntValue);
        }
    }
}
