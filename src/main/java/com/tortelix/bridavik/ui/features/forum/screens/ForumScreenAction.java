/*
 * Packs two MutableState values and a selector into a Function0. When run, it hands both states to
 * one of four handlers. One dismisses the appeal sheet on the my-content screen, and three handle
 * dialog and menu transitions on the post detail screen.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ForumScreenAction implements Function0 {
    public final int selector;
    public final MutableState state;
    public final MutableState onClick;

    /**
     * Every handler receives both states in the same order, so swapping them at construction swaps
     * the roles each handler gives them.
     */
    public ForumScreenAction(int i, MutableState mutableState, MutableState mutableState2) {
        this.selector = i;
        this.state = mutableState;
        this.onClick = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ForumMyContentScreenKt.dismissAppealSheet(this.state, this.onClick);
            case 1:
                return ForumPostDetailScreenKt.dismissReportPostDialogAndClear(this.state, this.onClick);
            case 2:
                return ForumPostDetailScreenKt.dismissMenuAndShowDeletePostDialog(this.state, this.onClick);
            // Any selector other than 0 to 2 opens the report path.
            default:
                return ForumPostDetailScreenKt.dismissMenuAndShowReportPostDialog(this.state, this.onClick);
        }
    }
}
