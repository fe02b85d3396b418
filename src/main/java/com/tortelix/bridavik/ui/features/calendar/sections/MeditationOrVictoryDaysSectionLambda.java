/*
 * Adapts either a meditation bar item or a victory bar item to a two-argument function; both
 * renderers take the same seven captured values in the same order, so only the selector differs.
 */
package com.tortelix.bridavik.ui.features.calendar.sections;

import modifier.Modifier2;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class MeditationOrVictoryDaysSectionLambda implements Function2 {
    public final int $$delegateFlags;
    public final int days;
    public final boolean emphasized;
    public final int index;
    public final int label;
    public final int title;
    public final String totalMinutes;
    public final Modifier2 modifier;

    /**
     * The last argument selects the branch, 0 for meditation and any other value for victory days;
     * the two ints before it become title and label.
     */
    public MeditationOrVictoryDaysSectionLambda(String str, int i, int i2, boolean z, Modifier2 modifier2, int i3, int i4, int i5) {
        this.$$delegateFlags = i5;
        this.totalMinutes = str;
        this.days = i;
        this.index = i2;
        this.emphasized = z;
        this.modifier = modifier2;
        this.title = i3;
        this.label = i4;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.$$delegateFlags) {
            case 0:
                return MeditationSectionKt.invokeMeditationBarItem(this.totalMinutes, this.days, this.index, this.emphasized, this.modifier, this.title, this.label, (Composer) p0, ((Integer) p1).intValue());
            default:
                return VictoryDaysSectionKt.renderVictoryBarItem(this.totalMinutes, this.days, this.index, this.emphasized, this.modifier, this.title, this.label, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
