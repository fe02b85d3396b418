/*
 * Turns one of two leaderboard click handlers into a no-argument callback carrying the captured
 * mode, click function and mutable state.
 */
package com.tortelix.bridavik.ui.features.calendar.sections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class StatisticsCardLambda implements Function0 {
    public final MutableState mode;
    public final Function1 onClick;
    public final int switching;
    public final CalendarMode value;

    public StatisticsCardLambda(CalendarMode calendarMode, Function1 function1, MutableState mutableState, int i) {
        this.switching = i;
        this.value = calendarMode;
        this.onClick = function1;
        this.mode = mutableState;
    }

    @Override
    public final Object invoke() {
        // Value 0 runs the total-leaderboard handler; any other value runs the streak handler, and
        // the handler's result is returned unchanged.
        switch (this.switching) {
            case 0:
                return StatisticsCardsKt.onTotalLeaderboardClick(this.value, this.onClick, this.mode);
            default:
                return StatisticsCardsKt.onStreakLeaderboardClick(this.value, this.onClick, this.mode);
        }
    }
}
