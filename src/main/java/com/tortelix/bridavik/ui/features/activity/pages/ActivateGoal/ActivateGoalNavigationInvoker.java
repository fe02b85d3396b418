/*
 * Re-enters one of two ActivateGoal composables with the captured navigation manager, taking a
 * Composer and a boxed int as its two arguments; kind 0 restarts the screen and any other kind
 * restarts the section.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ActivateGoalNavigationInvoker implements Function2 {
    public final int kind;
    public final ActivityNavigationManager navigationManager;

    public ActivateGoalNavigationInvoker(ActivityNavigationManager navigationManager, int kind) {
        this.kind = kind;
        this.navigationManager = navigationManager;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                // p1 must be a non-null Integer, because intValue is called on it and a null would
                // throw NullPointerException.
                return ActivateGoalScreenKt.restartActivateGoalScreen(navigationManager, (Composer) p0, ((Integer) p1).intValue());
            default:
                return ActivateGoalScreenKt.restartActivateGoalSection(navigationManager, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
