/*
 * Holds the index, user, flag and text for one leaderboard row and, when invoked with a
 * ColumnScope, Composer and Integer, forwards all of them to itemCardContent.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import androidx.compose.foundation.layout.ColumnScope;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

// Forwards its captured values to the leaderboard item card content.
public final class LeaderboardItemDispatcher implements Function3 {
    public final int index;
    public final GenericLeaderboardUser user;
    public final boolean flag;
    public final String text;
    /**
     * The constructor takes text before flag, while the fields and the itemCardContent call put
     * flag before text, so check argument order when editing either side.
     */
    public LeaderboardItemDispatcher(int index, GenericLeaderboardUser user, String text, boolean flag) {
        this.index = index;
        this.user = user;
        this.flag = flag;
        this.text = text;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        return LeaderboardItemsKt.itemCardContent(index, user, flag, text, (ColumnScope)arg1, (Composer)arg2, (Integer)arg3);
    }
}
