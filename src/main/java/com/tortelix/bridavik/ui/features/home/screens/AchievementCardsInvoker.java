/*
 * Wraps a three-argument Compose lambda that fills a column with an achievement card's body. It
 * passes the captured achievement, the ColumnScope, the Composer and the unboxed Integer flags to
 * one of two AchievementCardsKt functions.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import androidx.compose.foundation.layout.ColumnScope;

import com.tortelix.bridavik.database.entities.Achievement;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class AchievementCardsInvoker implements Function3 {
    // Chooses which card body this instance runs.
    public final int selector;
    public final Achievement achievement;

    public AchievementCardsInvoker(Achievement achievement, int selector) {
        this.selector = selector;
        this.achievement = achievement;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return AchievementCardsKt.realmAchievementCardContent(this.achievement, (ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return AchievementCardsKt.achievementItemContent(this.achievement, (ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }

}
