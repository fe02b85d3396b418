package com.tortelix.bridavik.ui.features.leaderBoard;

import app.dispatch2.a0_2;
import fe.f_2;
import x1.l_2;

// Forwards its captured values to the leaderboard item card content.
public final class LeaderboardItemDispatcher implements f_2 {
    public final int index;
    public final GenericLeaderboardUser user;
    public final boolean flag;
    public final String text;
    /**
     * The constructor takes text before flag, but itemCardContent receives flag before text, so
     * keep that order when editing either side.
     */
    public LeaderboardItemDispatcher(int index, GenericLeaderboardUser user, String text, boolean flag) {
        this.index = index;
        this.user = user;
        this.flag = flag;
        this.text = text;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        return LeaderboardItemsKt.itemCardContent(index, user, flag, text, (a0_2)arg1, (l_2)arg2, (Integer)arg3);
    }
}
