/*
 * Pairs a PornFreeUninterruptedLeaderboardViewModel with an index so that one class can act as
 * either the refresh function or the load-more function for that view model.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import kotlin.jvm.functions.Function0;

import com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel;

// Dispatches to one of several lambda bodies by case index.
public final class PornFreeUninterruptedThunk implements Function0 {
    public final int caseIndex;
    public final PornFreeUninterruptedLeaderboardViewModel viewModel;
    public PornFreeUninterruptedThunk(PornFreeUninterruptedLeaderboardViewModel viewModel, int caseIndex) {
        this.viewModel = viewModel;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke() {
        // Only index 0 maps to refreshAction; all other values, whether negative or large, map to
        // loadMoreAction.
        switch (caseIndex) {
            case 0:
                return PornFreeUninterruptedLeaderboardScreenKt.refreshAction(viewModel);
            default:
                return PornFreeUninterruptedLeaderboardScreenKt.loadMoreAction(viewModel);
        }
    }
}
