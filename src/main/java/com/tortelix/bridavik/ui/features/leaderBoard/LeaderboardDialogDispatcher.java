/*
 * Captures one untyped object and, when called with a Composer and an Integer, passes it to either
 * the leaderboard config content or the reward dialog's action content.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

// Dispatches to one of several lambda bodies by case index.
public final class LeaderboardDialogDispatcher implements Function2 {
    public final int caseIndex;
    /**
     * Typed as Object because its real type depends on caseIndex: a GenericLeaderboardConfig for
     * index 0 and a Function0 for any other index, with a mismatch failing at the cast in invoke.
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
                return GenericLeaderboardScreenKt.configContent((GenericLeaderboardConfig)arg, (Composer)arg1, (Integer)arg2);
            default:
                return MonthlyRewardResultDialogKt.actionContent((Function0)arg, (Composer)arg1, (Integer)arg2);
        }
    }
}
