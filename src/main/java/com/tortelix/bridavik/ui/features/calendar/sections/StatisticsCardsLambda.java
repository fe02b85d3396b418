/*
 * Wraps either the streak or the total card content renderer as a three-argument card content
 * function over the captured mode, ui state and click function.
 */
package com.tortelix.bridavik.ui.features.calendar.sections;

import app.dispatch2.CardScope;

import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarUiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

public final class StatisticsCardsLambda implements Function3 {
    public final int $$delegateFlags;
    public final CalendarMode calendarMode;
    public final DopamineCalendarUiState state;
    public final Function1 onClick;

    /**
     * Overloads differ only in argument order: mode, state, click selects flag 1 and the total
     * card, while mode, click, state selects flag 0 and the streak card, so reordering arguments
     * at a call site changes which card renders.
     */
    public StatisticsCardsLambda(CalendarMode calendarMode, DopamineCalendarUiState dopamineCalendarUiState, Function1 function1) {
        this.$$delegateFlags = 1;
        this.calendarMode = calendarMode;
        this.state = dopamineCalendarUiState;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$$delegateFlags) {
            case 0:
                return StatisticsCardsKt.renderStreakCardContent(this.calendarMode, this.state, this.onClick, (CardScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return StatisticsCardsKt.renderTotalCardContent(this.calendarMode, this.state, this.onClick, (CardScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    public StatisticsCardsLambda(CalendarMode calendarMode, Function1 function1, DopamineCalendarUiState dopamineCalendarUiState) {
        this.$$delegateFlags = 0;
        this.calendarMode = calendarMode;
        this.onClick = function1;
        this.state = dopamineCalendarUiState;
    }
}
