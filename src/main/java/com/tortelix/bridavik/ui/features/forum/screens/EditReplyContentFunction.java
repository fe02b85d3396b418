/*
 * Holds an edit-reply view model, a back callback and a cancel-dialog state, and forwards a
 * Composer call to either BottomBar or TopBar of the edit-reply screen. The variant, given as the
 * last constructor argument, makes the choice. Both targets get the same three captured values in
 * the same order.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditReplyContentFunction implements Function2 {
    public final int variant;
    public final ForumEditReplyViewModel $viewModel;
    public final Function0 $onBack;
    public final MutableState $showCancelDialog$delegate;

    public EditReplyContentFunction(ForumEditReplyViewModel forumEditReplyViewModel, Function0 function0, MutableState mutableState, int i) {
        this.variant = i;
        this.$viewModel = forumEditReplyViewModel;
        this.$onBack = function0;
        this.$showCancelDialog$delegate = mutableState;
    }

    /**
     * Captured fields are read into locals before branching. Only variant 0 selects BottomBar;
     * every other value, including negative ones, selects TopBar. The boxed integer is unboxed
     * first, so a null second argument fails before any branch runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue = ((Integer) obj2).intValue();
        int i = this.variant;
        ForumEditReplyViewModel forumEditReplyViewModel = this.$viewModel;
        Function0 function0 = this.$onBack;
        MutableState mutableState = this.$showCancelDialog$delegate;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                return ForumEditReplyScreenKt.BottomBar(forumEditReplyViewModel, function0, mutableState, composer, iIntValue);
            default:
                return ForumEditReplyScreenKt.TopBar(forumEditReplyViewModel, function0, mutableState, composer, iIntValue);
        }
    }
}
