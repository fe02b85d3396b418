/*
 * Adapts two composable bodies of the health timeline chart to the two-argument function shape
 * Compose calls with a Composer and an int. It captures the chart's two value lists, start date
 * and window length, so either body can run later with only those two arguments. The index, fixed
 * at construction, chooses the body on every call.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.runtime.Composer;

import java.time.LocalDate;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class HealthTimelineLambda2 implements Function2 {
    /**
     * 0 selects timelineContent1; any other value, negative included, selects timelineContent2.
     */
    public final int index;
    public final List leftValues;
    public final List rightValues;
    public final LocalDate startDate;
    public final int windowDays;

    /**
     * Parameter order differs from field order: the last int becomes index and the one before it
     * becomes windowDays, so swapping them changes both the body chosen and the window passed.
     */
    public HealthTimelineLambda2(List list, List list2, LocalDate localDate, int i, int i2) {
        this.index = i2;
        this.leftValues = list;
        this.rightValues = list2;
        this.startDate = localDate;
        this.windowDays = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // Unboxing throws NullPointerException if the second argument is null, and either
                // cast throws ClassCastException for a wrong type.
                int intValue = ((Integer) obj2).intValue();
                return HealthTimelineChartKt.timelineContent1(this.leftValues, this.rightValues, this.startDate, this.windowDays, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return HealthTimelineChartKt.timelineContent2(this.leftValues, this.rightValues, this.startDate, this.windowDays, composer2, intValue2);
        }
    }
}
