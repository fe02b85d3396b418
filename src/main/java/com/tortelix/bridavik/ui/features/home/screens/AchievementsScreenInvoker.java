package com.tortelix.bridavik.ui.features.home.screens;

import app.dispatch2.o1;

import androidx.compose.foundation.lazy.a_2;

import com.tortelix.bridavik.ui.viewmodels.AchievementViewModel;

import fe.f_2;

import x1.g2_2;
import x1.l_2;

/**
 * The selector is set only by the constructor used, never passed in. Each target expects a
 * different scope type.
 */
public final class AchievementsScreenInvoker implements f_2 {
    // Chooses between the screen content (0) and the list item (1).
    public final int selector;
    public final int index;
    public final g2_2 content;
    public final AchievementViewModel viewModel;

    /**
     * List-item form (selector 1). Its parameter order differs from the other constructor because
     * both take the same three types.
     */
    public AchievementsScreenInvoker(AchievementViewModel achievementViewModel, int i, g2_2 achievementSnapshot) {
        this.selector = 1;
        this.viewModel = achievementViewModel;
        this.index = i;
        this.content = achievementSnapshot;
    }

    /**
     * Screen-content form (selector 0). Swapping the argument order picks the other constructor
     * and so the other body.
     */
    public AchievementsScreenInvoker(int i, g2_2 achievementSnapshot, AchievementViewModel achievementViewModel) {
        this.selector = 0;
        this.index = i;
        this.content = achievementSnapshot;
        this.viewModel = achievementViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return AchievementsScreenKt.achievementsScreenContent(this.index, this.content, this.viewModel, (o1) scope, (l_2) composer, ((Integer) changed).intValue());
            default:
                // Here the scope is cast to the lazy-list type, unlike case 0. A scope from the
                // wrong caller throws on the cast.
                return AchievementsScreenKt.achievementListItem(this.viewModel, this.index, this.content, (a_2) scope, (l_2) composer, ((Integer) changed).intValue());
        }
    }

}
