/*
 * Binds six precomputed values to an achievement card renderer so it can be passed as a
 * three-argument card content function.
 */
package com.tortelix.bridavik.ui.features.calendar.sections;

import app.dispatch2.CardScope;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

public final class AchievementsSectionLambda implements Function3 {
    public final long current;
    public final String caption;
    public final long previous;
    public final String subtitle;
    public final long title;
    public final String total;

    /**
     * Constructor order (total, subtitle, title, current, caption, previous) differs from the
     * renderer call, which passes total, then the three longs, then subtitle and caption.
     */
    public AchievementsSectionLambda(String str, String str2, long j, String str3, long j2, long j3) {
        this.total = str;
        this.title = j;
        this.subtitle = str2;
        this.current = j2;
        this.caption = str3;
        this.previous = j3;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return AchievementsSectionKt.renderAchievementCard(this.total, this.title, this.current, this.previous, this.subtitle, this.caption, (CardScope) p0, (Composer) p1, ((Integer) p2).intValue());
    }
}
