/*
 * Routes eleven item and button renderers through one three-argument function object that holds a
 * single captured snapshot, picking the renderer by a kind index set at construction. Kinds 1
 * through 7 go to the chart items, 8 and 9 to the achievement and year-reason items, 0 to the
 * backfill button and any other value to the widget button. The first argument is cast to the
 * scope its branch expects, so a mismatched kind and scope fails with ClassCastException.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import androidx.compose.foundation.lazy.LazyItemScope;

import app.dispatch2.ButtonScope;

import com.tortelix.bridavik.ui.features.echarts.screens.EchartsScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.AchievementsScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetCustomEditScreenKt;

import kotlin.jvm.functions.Function3;
import runtime3.AchievementSnapshot;
import androidx.compose.runtime.Composer;

public final class ScreenContentLambda implements Function3 {
    public final int kind;
    public final AchievementSnapshot target;

    /**
     * The snapshot is shared by every branch; only the kind decides which screen's renderer
     * receives it.
     */
    public ScreenContentLambda(AchievementSnapshot achievementSnapshot, int i) {
        this.kind = i;
        this.target = achievementSnapshot;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return HistoricalRelapseBackfillSheetKt.backfillStateButtonContent(this.target, (ButtonScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return EchartsScreenKt.firstChartItem(this.target, (LazyItemScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return EchartsScreenKt.secondChartItem(this.target, (LazyItemScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return EchartsScreenKt.thirdChartItem(this.target, (LazyItemScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                return EchartsScreenKt.fourthChartItem(this.target, (LazyItemScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 5:
                return EchartsScreenKt.fifthChartItem(this.target, (LazyItemScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 6:
                return EchartsScreenKt.sixthChartItem(this.target, (LazyItemScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 7:
                return EchartsScreenKt.seventhChartItem(this.target, (LazyItemScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 8:
                return AchievementsScreenKt.renderAchievementItem(this.target, (LazyItemScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 9:
                return YearReasonsScreenKt.yearReasonItem(this.target, (LazyItemScope) p0, (Composer) p1, ((Integer) p2).intValue());
            // Default catches 10 and any out-of-range kind, including negatives, and expects a
            // ButtonScope rather than a LazyItemScope.
            default:
                return WidgetCustomEditScreenKt.widgetButtonContent(this.target, (ButtonScope) p0, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
