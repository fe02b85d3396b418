/*
 * Zero-argument action that applies one of two user profile operations to a captured
 * ForumUserProfileViewModel.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel;

import kotlin.jvm.functions.Function0;

public final class UserProfileThunk implements Function0 {
    public final int variant;
    public final ForumUserProfileViewModel viewModel;

    public UserProfileThunk(ForumUserProfileViewModel forumUserProfileViewModel, int i) {
        this.variant = i;
        this.viewModel = forumUserProfileViewModel;
    }

    /**
     * Variant 0 calls loadMoreAction; any other value, not only 1, calls toggleFollowAction. The
     * constructor's variant must therefore be exactly 0 to reach loadMoreAction.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ForumUserProfileScreenKt.loadMoreAction(this.viewModel);
            default:
                return ForumUserProfileScreenKt.toggleFollowAction(this.viewModel);
        }
    }
}
