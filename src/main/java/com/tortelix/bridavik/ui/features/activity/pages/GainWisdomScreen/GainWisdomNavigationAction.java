/*
 * Wraps one of three navigation callbacks over a captured ActivityNavigationManager. Index 0 runs
 * the gain-wisdom complete screen's callback, index 1 the player screen's, and any other index the
 * gain-wisdom screen's.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import functions.Action0;

public final class GainWisdomNavigationAction implements Action0 {
    // Selects which navigation callback this action runs.
    public final int index;
    public final ActivityNavigationManager navigation;

    public GainWisdomNavigationAction(ActivityNavigationManager navigation, int index) {
        this.index = index;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke() {
        // Any value other than 0 or 1, negatives included, takes the default branch. The manager
        // is passed without a null check.
        switch (this.index) {
            case 0:
                return GainWisdomCompleteScreenKt.GainWisdomCompleteScreen$lambda$38$lambda$37(this.navigation);
            case 1:
                return GainWisdomPlayerScreenKt.GainWisdomPlayerScreen$lambda$57$lambda$56(this.navigation);
            default:
                return GainWisdomScreenKt.GainWisdomScreen$lambda$4$lambda$3(this.navigation);
        }
    }
}
