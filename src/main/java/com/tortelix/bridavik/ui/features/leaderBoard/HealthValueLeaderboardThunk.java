/*
 * Wraps a LeaderboardViewModel as a no-argument function that runs either refreshAction or
 * loadMoreAction on it, chosen by the index fixed at construction.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import kotlin.jvm.functions.Function0;

import com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel;

// Dispatches to one of several lambda bodies by case index.
public final class HealthValueLeaderboardThunk implements Function0 {
    public final int caseIndex;
    public final LeaderboardViewModel viewModel;
    public HealthValueLeaderboardThunk(LeaderboardViewModel viewModel, int caseIndex) {
        this.viewModel = viewModel;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke() {
        // Only index 0 refreshes; any other index, not just 1, runs loadMoreAction on the same
        // view model.
        switch (caseIndex) {
            case 0:
                return HealthValueLeaderboardScreenKt.refreshAction(viewModel);
            default:
                return HealthValueLeaderboardScreenKt.loadMoreAction(viewModel);
        }
    }
}
