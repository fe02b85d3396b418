/*
 * Wraps a zero-argument navigation callback over a captured ActivityNavigationManager. Index 0
 * runs the completion-screen click handler, and every other index runs the fightful video screen's
 * back navigation.
 */
package com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import functions.Action0;

public final class FightfulVideoNavigationAction implements Action0 {
    // Selects which navigation callback this action runs.
    public final int index;
    public final ActivityNavigationManager navigation;

    public FightfulVideoNavigationAction(ActivityNavigationManager navigation, int index) {
        this.index = index;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke() {
        // Only 0 is tested, so any non-zero index, including a negative one, navigates back.
        switch (this.index) {
            case 0:
                return FightfulVideoCompleteScreenKt.handleCompletionClick(this.navigation);
            default:
                return FightfulVideoScreenKt.onNavigateBack(this.navigation);
        }
    }
}
