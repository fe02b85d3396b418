package com.tortelix.bridavik.ui.features.leaderBoard;

import fe.a_2;
import fe.e_2;
import x1.l_2;

// Dispatches to one of several lambda bodies by case index.
public final class LeaderboardDialogDispatcher implements e_2 {
    public final int caseIndex;
    /**
     * Holds a GenericLeaderboardConfig for case 0 and an a_2 for any other index; any other type
     * makes the cast fail.
     */
    public final Object arg;
    public LeaderboardDialogDispatcher(Object arg, int caseIndex) {
        this.arg = arg;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (caseIndex) {
            case 0:
                return GenericLeaderboardScreenKt.configContent((GenericLeaderboardConfig)arg, (l_2)arg1, (Integer)arg2);
            default:
                return MonthlyRewardResultDialogKt.actionContent((a_2)arg, (l_2)arg1, (Integer)arg2);
        }
    }
}
