package com.tortelix.bridavik.ui.features.leaderBoard;

import fe.a_2;
import x1.x0_2;

// Dispatches to one of several lambda bodies by case index.
public final class MasturbationFreeUninterruptedThunk implements a_2 {
    public final int caseIndex;
    public final x0_2 state;
    /**
     * Unlike the other thunks, caseIndex comes first here and the captured value is an x0_2 state
     * rather than a view model.
     */
    public MasturbationFreeUninterruptedThunk(int caseIndex, x0_2 state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return MasturbationFreeUninterruptedLeaderboardScreenKt.firstStateCallback(state);
            default:
                return MasturbationFreeUninterruptedLeaderboardScreenKt.secondStateCallback(state);
        }
    }
}
