/*
 * Runs a no-argument action chosen by index: a refresh or a load-more on an early-rise view model,
 * or readListState through the LeaderboardContent helper.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import ui.animation.f0_2;
import kotlin.jvm.functions.Function0;

import com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel;

// Dispatches to one of several lambda bodies by case index.
public final class LeaderboardThunkDispatcher implements Function0 {
    public final int caseIndex;
    /**
     * An early-rise view model for indices 0 and 1; for any other index it must be an f0_2,
     * because invoke casts it to that type.
     */
    public final Object arg;
    public LeaderboardThunkDispatcher(Object arg, int caseIndex) {
        this.arg = arg;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return EarlyRiseMonthDaysLeaderboardScreenKt.refreshLeaderboardAction((EarlyRiseMonthDaysLeaderboardViewModel)arg);
            case 1:
                return EarlyRiseMonthDaysLeaderboardScreenKt.loadMoreItemsAction((EarlyRiseMonthDaysLeaderboardViewModel)arg);
            default:
                return LeaderboardSectionsKt$LeaderboardContent$1$1.readListState((f0_2)arg);
        }
    }
}
