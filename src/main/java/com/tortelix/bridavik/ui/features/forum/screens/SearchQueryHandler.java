/*
 * One-argument handler for the forum search screen. It routes its input, with a captured search
 * view model, to the query updater or the like toggle.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel;

import kotlin.jvm.functions.Function1;

public final class SearchQueryHandler implements Function1 {
    public final int variant;
    public final ForumSearchViewModel viewModel;

    public SearchQueryHandler(ForumSearchViewModel forumSearchViewModel, int i) {
        this.variant = i;
        this.viewModel = forumSearchViewModel;
    }

    /**
     * Variant 0 casts the argument to String for onQueryChange. Any other value unboxes it as a
     * Long for onToggleLike, so a null argument on that path throws NullPointerException.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ForumSearchScreenKt.onQueryChange(this.viewModel, (String) obj);
            default:
                return ForumSearchScreenKt.onToggleLike(this.viewModel, ((Long) obj).longValue());
        }
    }
}
