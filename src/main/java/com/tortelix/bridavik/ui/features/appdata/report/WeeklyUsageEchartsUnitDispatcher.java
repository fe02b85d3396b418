/*
 * Maps an index to one of nineteen one-argument chart configuration steps, so a single class can
 * stand in for each configuration lambda. Indices 0 to 17 cast the argument to EchartsUnit and
 * forward it to a styling or config function. Any other index casts it to x_2 and builds the lazy
 * content block instead.
 */
package com.tortelix.bridavik.ui.features.appdata.report;

import ui.animation.x_2;

import com.tortelix.bridavik.dsl.EchartsUnit;

import kotlin.jvm.functions.Function1;

public final class WeeklyUsageEchartsUnitDispatcher implements Function1 {
    /**
     * Fixed at construction and never reassigned, so each instance always performs the same step.
     */
    public final int $$methodIdx;

    /**
     * The index is not range-checked here; it is only interpreted in invoke.
     */
    public WeeklyUsageEchartsUnitDispatcher(int methodIdx) {
        this.$$methodIdx = methodIdx;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument type depends on the index, so a mismatched pair of index and argument fails
        // with ClassCastException at the cast.
        switch (this.$$methodIdx) {
            case 0:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.tooltipCrossBackground((EchartsUnit) arg);
            case 1:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.yAxisLabelStyle((EchartsUnit) arg);
            case 2:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.yAxisNameStyle((EchartsUnit) arg);
            case 3:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.xAxisLabelStyle((EchartsUnit) arg);
            case 4:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.tooltipPointerStyle((EchartsUnit) arg);
            case 5:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.totalAreaStyle((EchartsUnit) arg);
            case 6:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.redLineStyle((EchartsUnit) arg);
            case 7:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.totalItemStyle((EchartsUnit) arg);
            case 8:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.sleepAreaStyle((EchartsUnit) arg);
            case 9:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.sleepLineStyle((EchartsUnit) arg);
            case 10:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.sleepItemStyle((EchartsUnit) arg);
            case 11:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.legendTextStyle((EchartsUnit) arg);
            case 12:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.titleConfig((EchartsUnit) arg);
            case 13:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.tooltipConfig((EchartsUnit) arg);
            case 14:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.legendConfig((EchartsUnit) arg);
            case 15:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.gridConfig((EchartsUnit) arg);
            case 16:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.yAxisConfig((EchartsUnit) arg);
            case 17:
                return WeeklyUsageEchartsViewKt$WeeklyUsageEchartsView$1$1$1.titleTextStyle((EchartsUnit) arg);
            // Catches 18 and every index outside 0 to 17, so any out-of-range value ends up here
            // with an x_2 cast.
            default:
                return WeeklyReportScreenKt.lazyContentBlock((x_2) arg);
        }
    }
}
