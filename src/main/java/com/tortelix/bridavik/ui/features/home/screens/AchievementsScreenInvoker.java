/*
 * Wraps a three-argument Compose lambda for the achievements screen that captures a view model, an
 * index and a State and forwards them to AchievementsScreenKt. The constructor that is called
 * fixes the mode. The overload taking the view model first builds a list-item invoker, and the
 * overload taking the index first builds a screen-content invoker. The two differ only in
 * parameter order, so swapping them silently changes which body runs.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.lazy.a_2;

import com.tortelix.bridavik.ui.viewmodels.AchievementViewModel;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

public final class AchievementsScreenInvoker implements Function3 {
    // Chooses between the screen content (0) and the list item (1).
    public final int selector;
    public final int index;
    public final State content;
    public final AchievementViewModel viewModel;

    /**
     * Sets selector to 1, so invoke casts its scope to a_2 and calls achievementListItem.
     */
    public AchievementsScreenInvoker(AchievementViewModel achievementViewModel, int i, State achievementSnapshot) {
        this.selector = 1;
        this.viewModel = achievementViewModel;
        this.index = i;
        this.content = achievementSnapshot;
    }

    /**
     * Sets selector to 0, so invoke casts its scope to PaddingValues and calls
     * achievementsScreenContent.
     */
    public AchievementsScreenInvoker(int i, State achievementSnapshot, AchievementViewModel achievementViewModel) {
        this.selector = 0;
        this.index = i;
        this.content = achievementSnapshot;
        this.viewModel = achievementViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return AchievementsScreenKt.achievementsScreenContent(this.index, this.content, this.viewModel, (PaddingValues) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return AchievementsScreenKt.achievementListItem(this.viewModel, this.index, this.content, (a_2) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }

}
