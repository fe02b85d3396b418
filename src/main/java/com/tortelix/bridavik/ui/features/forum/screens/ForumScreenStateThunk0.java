/*
 * Turns one captured MutableState into one of seventeen no-argument dialog and menu callbacks
 * across the create-post, edit-reply, home, notification and post-detail screens, chosen by the
 * label.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ForumScreenStateThunk0 implements Function0 {

    public final int label;
    /**
     * Despite its name, this is a MutableState. Every target receives this same object, so an open
     * callback and its matching close callback built on one instance act on the same state.
     */
    public final MutableState viewModel;

    public ForumScreenStateThunk0(int label, MutableState viewModel) {
        this.label = label;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // Open and close actions sit on adjacent labels for the same screen, such as 8
        // showSortMenu and 9 hideSortMenu, or 10 and 11 for the clear-all dialog. Label 16 and any
        // unlisted value, including negatives, fall through to hideMenu.
        switch (label) {
            case 0: return ForumCreateEditPostScreenKt.closeDiscardDialog(viewModel);
            case 1: return ForumCreateEditPostScreenKt.openDiscardDialog(viewModel);
            case 2: return ForumCreateEditPostScreenKt.closeImageLimitDialog(viewModel);
            case 3: return ForumCreateEditPostScreenKt.openSectionMenu(viewModel);
            case 4: return ForumCreateEditPostScreenKt.closeSectionMenu(viewModel);
            case 5: return ForumEditReplyScreenKt.dismissDialog(viewModel);
            case 6: return ForumEditReplyScreenKt.openUnsavedChangesPrompt(viewModel);
            case 7: return ForumEditReplyScreenKt.closeDialog(viewModel);
            case 8: return ForumHomeScreenKt.showSortMenu(viewModel);
            case 9: return ForumHomeScreenKt.hideSortMenu(viewModel);
            case 10: return ForumNotificationScreenKt.showClearAllDialog(viewModel);
            case 11: return ForumNotificationScreenKt.hideClearAllDialog(viewModel);
            case 12: return ForumNotificationScreenKt.hideNotificationDetail(viewModel);
            case 13: return ForumPostDetailScreenKt.dismissDeletePostDialog(viewModel);
            case 14: return ForumPostDetailScreenKt.showPostAppealSheet(viewModel);
            case 15: return ForumPostDetailScreenKt.expandMoreMenu(viewModel);
            default: return ForumPostDetailScreenKt.hideMenu(viewModel);
        }
    }
}
