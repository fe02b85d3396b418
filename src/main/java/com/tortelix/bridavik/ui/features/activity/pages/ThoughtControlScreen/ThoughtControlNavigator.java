/*
 * Wraps five thought control navigation actions in one Function0 that captures the
 * ActivityNavigationManager. The kind set at construction decides which action invoke runs, and
 * invoke returns that action's result unchanged.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

// Runs one of the thought control navigation actions, chosen by kind.
public final class ThoughtControlNavigator implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ActivityNavigationManager navigationManager;

    public ThoughtControlNavigator(ActivityNavigationManager activityNavigationManager, int i) {
        this.kind = i;
        this.navigationManager = activityNavigationManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 serves the complete screen, kinds 1 and 2 the player screen, and kind 3 and
            // every remaining value the main screen.
            case 0:
                return ThoughtControlCompleteScreenKt.completeActivity(this.navigationManager);
            case 1:
                return ThoughtControlPlayerScreenKt.onCloseButtonClicked(this.navigationManager);
            case 2:
                return ThoughtControlPlayerScreenKt.onBackButtonClicked(this.navigationManager);
            case 3:
                return ThoughtControlScreenKt.navigateToPlayer(this.navigationManager);
            default:
                // Every value outside 0 to 3 navigates back.
                return ThoughtControlScreenKt.navigateBack(this.navigationManager);
        }
    }
}
