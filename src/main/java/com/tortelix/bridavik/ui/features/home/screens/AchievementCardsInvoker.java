package com.tortelix.bridavik.ui.features.home.screens;

import app.dispatch2.a0_2;

import com.tortelix.bridavik.database.entities.Achievement;

import fe.f_2;

import x1.l_2;

/**
 * One class backs two card lambdas. Selector 0 runs the realm achievement card content, and every
 * other value runs the achievement item content.
 */
public final class AchievementCardsInvoker implements f_2 {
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
                // The scope, the composer and the flag are cast without checks. A wrong type
                // throws ClassCastException, and a null flag throws on unboxing.
                return AchievementCardsKt.realmAchievementCardContent(this.achievement, (a0_2) scope, (l_2) composer, ((Integer) changed).intValue());
            default:
                return AchievementCardsKt.achievementItemContent(this.achievement, (a0_2) scope, (l_2) composer, ((Integer) changed).intValue());
        }
    }

}
