/*
 * A no-argument callback bound to one ActivityNavigationManager. Kind 0 routes invoke() to the
 * completion action, and every other kind routes it to back navigation. Both receive the same
 * manager, and the target's result is returned.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Scareful_video;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import kotlin.jvm.functions.Function0;

public final class ScarefulVideoScreenProvider implements Function0 {

    public final ActivityNavigationManager navigationManager;

    // Selects which body invoke() runs.
    public final int kind;

    public ScarefulVideoScreenProvider(ActivityNavigationManager activityNavigationManager, int i) {
        this.kind = i;
        this.navigationManager = activityNavigationManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is matched explicitly, so kind 1, 5 or -1 all lead to back navigation.
        switch (this.kind) {
            case 0:
                return ScarefulVideoCompleteScreenKt.completeActivity(this.navigationManager);
            default:
                return ScarefulVideoScreenKt.scarefulVideoNavigateBack(this.navigationManager);
        }
    }
}
