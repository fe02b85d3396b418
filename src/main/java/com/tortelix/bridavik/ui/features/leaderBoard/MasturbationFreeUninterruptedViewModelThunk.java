/*
 * Binds an uninterrupted masturbation-free leaderboard view model to an invoke with no arguments
 * that runs either refreshAction or loadMoreAction.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import fe.a_2;

import com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel;

// Dispatches to one of several lambda bodies by case index.
public final class MasturbationFreeUninterruptedViewModelThunk implements a_2 {
    public final int caseIndex;
    /**
     * Final and set once, so each instance always acts on the view model it was built with.
     */
    public final MasturbationFreeUninterruptedLeaderboardViewModel viewModel;
    public MasturbationFreeUninterruptedViewModelThunk(MasturbationFreeUninterruptedLeaderboardViewModel viewModel, int caseIndex) {
        this.viewModel = viewModel;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke() {
        // Case 0 calls refreshAction; every other index falls through to loadMoreAction.
        switch (caseIndex) {
            case 0:
                return MasturbationFreeUninterruptedLeaderboardScreenKt.refreshAction(viewModel);
            default:
                return MasturbationFreeUninterruptedLeaderboardScreenKt.loadMoreAction(viewModel);
        }
    }
}
