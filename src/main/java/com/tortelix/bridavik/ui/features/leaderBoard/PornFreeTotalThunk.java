/*
 * Wraps a PornFreeTotalLeaderboardViewModel so that calling it with no arguments runs either
 * refreshAction or loadMoreAction, as chosen by the fixed index.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import kotlin.jvm.functions.Function0;

import com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel;

// Dispatches to one of several lambda bodies by case index.
public final class PornFreeTotalThunk implements Function0 {
    public final int caseIndex;
    public final PornFreeTotalLeaderboardViewModel viewModel;
    public PornFreeTotalThunk(PornFreeTotalLeaderboardViewModel viewModel, int caseIndex) {
        this.viewModel = viewModel;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke() {
        // Index 0 means refresh and any other value means load more, so callers only ever need 0
        // or 1.
        switch (caseIndex) {
            case 0:
                return PornFreeTotalLeaderboardScreenKt.refreshAction(viewModel);
            default:
                return PornFreeTotalLeaderboardScreenKt.loadMoreAction(viewModel);
        }
    }
}
