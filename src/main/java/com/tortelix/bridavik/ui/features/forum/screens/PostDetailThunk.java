/*
 * Zero-argument action that pairs a post detail view model with one dialog state. It forwards both
 * to a post detail screen function picked by the variant, which the constructor takes last.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.MutableState;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;

import kotlin.jvm.functions.Function0;

public final class PostDetailThunk implements Function0 {
    public final int variant;
    public final ForumPostDetailViewModel $viewModel;
    public final MutableState $dialogState$delegate;

    public PostDetailThunk(ForumPostDetailViewModel forumPostDetailViewModel, MutableState mutableState, int i) {
        this.variant = i;
        this.$viewModel = forumPostDetailViewModel;
        this.$dialogState$delegate = mutableState;
    }

    /**
     * Variant 0 calls confirmDeletePost; any other value calls dismissReportReplyDialog. Both
     * receive the view model first and the dialog state second, so whichever target runs works on
     * the same dialog state object.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ForumPostDetailScreenKt.confirmDeletePost(this.$viewModel, this.$dialogState$delegate);
            default:
                return ForumPostDetailScreenKt.dismissReportReplyDialog(this.$viewModel, this.$dialogState$delegate);
        }
    }
}
