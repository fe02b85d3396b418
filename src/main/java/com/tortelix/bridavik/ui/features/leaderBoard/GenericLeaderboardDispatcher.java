/*
 * Adapts a two-argument call carrying a Composer and an Integer into one of two content functions
 * in GenericLeaderboardScreenKt, passing the captured actions object along with them.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

// Dispatches to one of several lambda bodies by case index.
public final class GenericLeaderboardDispatcher implements Function2 {
    public final int caseIndex;
    public final GenericLeaderboardActions actions;
    public GenericLeaderboardDispatcher(GenericLeaderboardActions actions, int caseIndex) {
        this.actions = actions;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Index 0 selects firstActionsContent; every other value, including negative ones, selects
        // secondActionsContent.
        switch (caseIndex) {
            case 0:
                return GenericLeaderboardScreenKt.firstActionsContent(actions, (Composer)arg1, (Integer)arg2);
            default:
                return GenericLeaderboardScreenKt.secondActionsContent(actions, (Composer)arg1, (Integer)arg2);
        }
    }
}
