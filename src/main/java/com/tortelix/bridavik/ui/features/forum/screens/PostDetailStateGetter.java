/*
 * Zero-argument action that applies one of seven post detail operations to a captured
 * ForumPostDetailViewModel, with the operation fixed by a variant number.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;

import kotlin.jvm.functions.Function0;

public final class PostDetailStateGetter implements Function0 {
    public final int variant;
    public final ForumPostDetailViewModel $viewModel;

    public PostDetailStateGetter(ForumPostDetailViewModel forumPostDetailViewModel, int i) {
        this.variant = i;
        this.$viewModel = forumPostDetailViewModel;
    }

    /**
     * Cases 0 to 5 map to confirmDeleteReply, dismissDeleteReply, toggleAuthorFollow,
     * enterReplyInputMode, sendReply and togglePostLike. Variant 6, and any value outside 0 to 5
     * such as 7 or -1, calls togglePostFavorite. A new operation needs its own case before
     * default.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ForumPostDetailScreenKt.confirmDeleteReply(this.$viewModel);
            case 1:
                return ForumPostDetailScreenKt.dismissDeleteReply(this.$viewModel);
            case 2:
                return ForumPostDetailScreenKt.toggleAuthorFollow(this.$viewModel);
            case 3:
                return ForumPostDetailScreenKt.enterReplyInputMode(this.$viewModel);
            case 4:
                return ForumPostDetailScreenKt.sendReply(this.$viewModel);
            case 5:
                return ForumPostDetailScreenKt.togglePostLike(this.$viewModel);
            default:
                return ForumPostDetailScreenKt.togglePostFavorite(this.$viewModel);
        }
    }
}
