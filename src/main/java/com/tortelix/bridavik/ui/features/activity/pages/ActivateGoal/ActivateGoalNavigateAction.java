/*
 * Wraps a no-argument back action around a captured navigation manager: kind 0 runs the
 * ActivateGoal screen's back handler and every other kind runs the success screen's.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

public final class ActivateGoalNavigateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ActivityNavigationManager navigationManager;

    public ActivateGoalNavigateAction(ActivityNavigationManager navigationManager, int kind) {
        this.kind = kind;
        this.navigationManager = navigationManager;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 is tested, so any other value, including negatives, reaches the
        // success-screen path.
        switch (kind) {
            case 0:
                return ActivateGoalScreenKt.onBack(navigationManager);
            default:
                return ActivateGoalSuccessScreenKt.onBack(navigationManager);
        }
    }
}
