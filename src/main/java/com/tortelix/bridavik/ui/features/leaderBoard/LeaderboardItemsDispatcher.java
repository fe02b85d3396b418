/*
 * Captures a user list plus text, flag and number, and on invocation hands all four, with the
 * Composer and Integer, to one of two user list content functions in LeaderboardItemsKt.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import java.util.List;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

// Dispatches to one of several lambda bodies by case index.
public final class LeaderboardItemsDispatcher implements Function2 {
    public final int caseIndex;
    /**
     * A raw List whose element types are not checked here, so its contents are whatever the
     * receiving content function expects.
     */
    public final List users;
    public final String text;
    public final boolean flag;
    public final int number;
    public LeaderboardItemsDispatcher(List users, String text, boolean flag, int number, int caseIndex) {
        this.users = users;
        this.text = text;
        this.flag = flag;
        this.number = number;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Index 0 picks firstUserListContent; every other value picks secondUserListContent.
        switch (caseIndex) {
            case 0:
                return LeaderboardItemsKt.firstUserListContent(users, text, flag, number, (Composer)arg1, (Integer)arg2);
            default:
                return LeaderboardItemsKt.secondUserListContent(users, text, flag, number, (Composer)arg1, (Integer)arg2);
        }
    }
}
