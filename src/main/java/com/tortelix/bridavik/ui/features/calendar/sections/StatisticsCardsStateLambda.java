/*
 * Exposes three statistics card renderers as one two-argument function, each receiving the
 * captured mode, ui state, click function and stored int ahead of the composer.
 */
package com.tortelix.bridavik.ui.features.calendar.sections;

import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarUiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class StatisticsCardsStateLambda implements Function2 {
    public final int $$delegateFlags;
    public final int changed;
    public final CalendarMode calendarMode;
    public final DopamineCalendarUiState state;
    public final Function1 onClick;

    /**
     * The fourth argument is stored as changed and the fifth selects the renderer: 0 for
     * renderStatisticsCards, 1 for the total card, any other value for the streak card.
     */
    public StatisticsCardsStateLambda(CalendarMode calendarMode, DopamineCalendarUiState dopamineCalendarUiState, Function1 function1, int i, int i2) {
        this.$$delegateFlags = i2;
        this.calendarMode = calendarMode;
        this.state = dopamineCalendarUiState;
        this.onClick = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.$$delegateFlags) {
            case 0:
                return StatisticsCardsKt.renderStatisticsCards(this.calendarMode, this.state, this.onClick, this.changed, (Composer) p0, ((Integer) p1).intValue());
            case 1:
                return StatisticsCardsKt.renderTotalStatisticsCard(this.calendarMode, this.state, this.onClick, this.changed, (Composer) p0, ((Integer) p1).intValue());
            default:
                return StatisticsCardsKt.renderStreakStatisticsCard(this.calendarMode, this.state, this.onClick, this.changed, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
