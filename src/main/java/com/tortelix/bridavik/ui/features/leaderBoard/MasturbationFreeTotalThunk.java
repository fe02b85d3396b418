/*
 * Binds a MasturbationFreeTotalLeaderboardViewModel to a no-argument function that triggers either
 * refreshAction or loadMoreAction on it.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import kotlin.jvm.functions.Function0;

import com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel;

// Dispatches to one of several lambda bodies by case index.
public final class MasturbationFreeTotalThunk implements Function0 {
    public final int caseIndex;
    public final MasturbationFreeTotalLeaderboardViewModel viewModel;
    public MasturbationFreeTotalThunk(MasturbationFreeTotalLeaderboardViewModel viewModel, int caseIndex) {
        this.viewModel = viewModel;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke() {
        // Index 0 refreshes; every other index, including negative ones, calls loadMoreAction, so
        // only two behaviours exist however the index is set.
        switch (caseIndex) {
            case 0:
                return MasturbationFreeTotalLeaderboardScreenKt.refreshAction(viewModel);
            default:
                return MasturbationFreeTotalLeaderboardScreenKt.loadMoreAction(viewModel);
        }
    }
}
