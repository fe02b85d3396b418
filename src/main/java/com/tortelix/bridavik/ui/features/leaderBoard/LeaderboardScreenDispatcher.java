/*
 * Turns a captured object and one argument into a call chosen by index. Six of the seven cases
 * pair a specific leaderboard view model with an Integer for that screen's checkLoadMoreAction, so
 * one class serves the load-more check of every leaderboard screen listed.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import ui.animation.x_2;
import kotlin.jvm.functions.Function1;

import com.tortelix.bridavik.network.api.MonthlyRewardResult;
import com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel;

// Dispatches to one of several lambda bodies by case index.
public final class LeaderboardScreenDispatcher implements Function1 {
    public final int caseIndex;
    /**
     * Holds a view model for the load-more cases or a MonthlyRewardResult for case 4, and invoke
     * casts it to the type its index implies.
     */
    public final Object arg;
    public LeaderboardScreenDispatcher(Object arg, int caseIndex) {
        this.arg = arg;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke(Object arg1) {
        // Indices 0 to 3 and 5 map to the early-rise, health value, masturbation-free total,
        // masturbation-free uninterrupted and porn-free total screens. The porn-free uninterrupted
        // screen handles every other index.
        switch (caseIndex) {
            case 0:
                return EarlyRiseMonthDaysLeaderboardScreenKt.checkLoadMoreAction((EarlyRiseMonthDaysLeaderboardViewModel)arg, (Integer)arg1);
            case 1:
                return HealthValueLeaderboardScreenKt.checkLoadMoreAction((LeaderboardViewModel)arg, (Integer)arg1);
            case 2:
                return MasturbationFreeTotalLeaderboardScreenKt.checkLoadMoreAction((MasturbationFreeTotalLeaderboardViewModel)arg, (Integer)arg1);
            case 3:
                return MasturbationFreeUninterruptedLeaderboardScreenKt.checkLoadMoreAction((MasturbationFreeUninterruptedLeaderboardViewModel)arg, (Integer)arg1);
            // Case 4 is the only case whose argument is not an Integer: arg1 is cast to x_2 and
            // passed with the captured result.
            case 4:
                return MonthlyRewardResultDialogKt.resultCallback((MonthlyRewardResult)arg, (x_2)arg1);
            case 5:
                return PornFreeTotalLeaderboardScreenKt.checkLoadMoreAction((PornFreeTotalLeaderboardViewModel)arg, (Integer)arg1);
            default:
                return PornFreeUninterruptedLeaderboardScreenKt.checkLoadMoreAction((PornFreeUninterruptedLeaderboardViewModel)arg, (Integer)arg1);
        }
    }
}
