package com.tortelix.bridavik.ui.features.leaderBoard;

import fe.e_2;
import x1.l_2;

// Dispatches to one of several lambda bodies by case index.
public final class GenericLeaderboardDispatcher implements e_2 {
    public final int caseIndex;
    public final GenericLeaderboardActions actions;
    public GenericLeaderboardDispatcher(GenericLeaderboardActions actions, int caseIndex) {
        this.actions = actions;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Only index 0 selects firstActionsContent. Every other value, including negatives, runs
        // secondActionsContent with the same captured actions.
        switch (caseIndex) {
            case 0:
                return GenericLeaderboardScreenKt.firstActionsContent(actions, (l_2)arg1, (Integer)arg2);
            default:
                return GenericLeaderboardScreenKt.secondActionsContent(actions, (l_2)arg1, (Integer)arg2);
        }
    }
}
