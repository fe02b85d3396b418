/*
 * Holds three ints and, when invoked with a Composer and an int, passes them unchanged to one of
 * three renderers. Selector 0 calls the progress statistic, 1 the early-rise statistics content,
 * and any other value the baseline badge.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview;

import com.tortelix.bridavik.ui.features.calendar.sections.StatisticsCardsKt;
import com.tortelix.bridavik.ui.features.home.screens.RelapseProbabilityPredictionScreenKt;

public final class ActivityStatisticsContent implements kotlin.jvm.functions.Function2 {
    // Chooses which call invoke() dispatches to.
    public final int selector;

    public final int rowIndex;
    public final int columnIndex;
    public final int spanCount;

    /**
     * The selector is the fourth argument. For example, (1, 2, 3, 1) gives rowIndex 1, columnIndex
     * 2, spanCount 3 and the early-rise renderer.
     */
    public ActivityStatisticsContent(int i, int i2, int i3, int i4) {
        this.selector = i4;
        this.rowIndex = i;
        this.columnIndex = i2;
        this.spanCount = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int obj3 = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:

                return ActivityOverviewProgressSectionKt.recomposeProgressStat(rowIndex, columnIndex, spanCount, composer, obj3);

            case 1:

                return StatisticsCardsKt.renderEarlyRiseStatsContent(rowIndex, columnIndex, spanCount, composer, obj3);

            // Reached by selector 2 and also by negative or larger values.
            default:

                return RelapseProbabilityPredictionScreenKt.renderBaselineBadge(rowIndex, columnIndex, spanCount, composer, obj3);

        }
    }
}
