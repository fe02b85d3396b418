/*
 * Wraps a two-argument Compose lambda that renders an achievement card. It forwards the captured
 * achievement, text color, modifier and both flag values to one of two AchievementCardsKt
 * functions, chosen by selector. On each call the first argument is cast to Composer and the
 * second is unboxed as an Integer, so callers must pass exactly those types.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import com.tortelix.bridavik.database.entities.Achievement;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class AchievementCardsBlockInvoker implements Function2 {
    // Chooses which card root this instance runs.
    public final int selector;
    public final Achievement achievement;
    public final int textColor;
    public final Modifier modifier;
    /**
     * Both flag fields are fixed when the instance is built and passed unchanged on every call,
     * next to the changed value that each invoke receives.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public AchievementCardsBlockInvoker(Achievement achievement, int textColor, Modifier modifier, int changedFlags, int defaultFlags, int selector) {
        this.selector = selector;
        this.achievement = achievement;
        this.textColor = textColor;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return AchievementCardsKt.realmAchievementCardRoot(this.achievement, this.textColor, this.modifier, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return AchievementCardsKt.achievementItemRoot(this.achievement, this.textColor, this.modifier, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());
        }
    }

}
