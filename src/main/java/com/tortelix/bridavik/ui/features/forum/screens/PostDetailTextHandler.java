/*
 * Function that takes a String and passes it, with a captured post detail view model, to either
 * the reply text updater or the post appeal submitter.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;

import kotlin.jvm.functions.Function1;

public final class PostDetailTextHandler implements Function1 {
    public final int variant;
    public final ForumPostDetailViewModel $viewModel;

    public PostDetailTextHandler(ForumPostDetailViewModel forumPostDetailViewModel, int i) {
        this.variant = i;
        this.$viewModel = forumPostDetailViewModel;
    }

    /**
     * Variant 0 calls updateReplyText; any other value calls submitPostAppealReason. A non-String
     * argument throws ClassCastException before either target runs.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ForumPostDetailScreenKt.updateReplyText(this.$viewModel, (String) obj);
            default:
                return ForumPostDetailScreenKt.submitPostAppealReason(this.$viewModel, (String) obj);
        }
    }
}
