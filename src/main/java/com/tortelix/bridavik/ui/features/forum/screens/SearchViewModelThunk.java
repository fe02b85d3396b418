/*
 * Zero-argument action that applies either clearQuery or onLoadMore to a captured search view
 * model.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel;

import kotlin.jvm.functions.Function0;

public final class SearchViewModelThunk implements Function0 {
    public final int variant;
    public final ForumSearchViewModel viewModel;

    public SearchViewModelThunk(ForumSearchViewModel forumSearchViewModel, int i) {
        this.variant = i;
        this.viewModel = forumSearchViewModel;
    }

    /**
     * Variant 0 calls clearQuery. Every other value, not just 1, calls onLoadMore, so an
     * unexpected variant silently takes that path.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ForumSearchScreenKt.clearQuery(this.viewModel);
            default:
                return ForumSearchScreenKt.onLoadMore(this.viewModel);
        }
    }
}
