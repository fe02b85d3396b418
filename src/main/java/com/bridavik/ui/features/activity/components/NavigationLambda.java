/*
 * Zero-argument action that holds an ActivityNavigationManager and passes it to one of two
 * functions selected by kind, returning that function's result.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import kotlin.jvm.functions.Function0;

public final class NavigationLambda implements Function0 {
    public final int kind;
    public final ActivityNavigationManager manager;

    /**
     * Only kind 0 reaches AudioSessionListScreenKt; any other value, negative included, reaches
     * StorySessionListScreenKt.
     */
    public NavigationLambda(ActivityNavigationManager activityNavigationManager, int kind) {
        this.kind = kind;
        this.manager = activityNavigationManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AudioSessionListScreenKt.onNavigateBack(this.manager);
            default:
                return StorySessionListScreenKt.navigateBackAction(this.manager);
        }
    }
}
