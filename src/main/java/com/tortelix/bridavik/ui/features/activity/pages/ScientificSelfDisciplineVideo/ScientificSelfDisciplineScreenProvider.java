/*
 * A no-argument callback over one ActivityNavigationManager. Kind 0 runs the completion-click
 * handler, any other kind runs back navigation, and invoke() returns the target's result
 * unchanged.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import kotlin.jvm.functions.Function0;

public final class ScientificSelfDisciplineScreenProvider implements Function0 {

    /**
     * Shared by both branches and passed straight through, so a null stored here reaches the
     * target function as null.
     */
    public final ActivityNavigationManager navigationManager;

    // Selects which body invoke() runs.
    public final int kind;

    public ScientificSelfDisciplineScreenProvider(ActivityNavigationManager activityNavigationManager, int i) {
        this.kind = i;
        this.navigationManager = activityNavigationManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScientificSelfDisciplineVideoCompleteScreenKt.onCompleteClick(this.navigationManager);
            default:
                return ScientificSelfDisciplineVideoScreenKt.navigateBack(this.navigationManager);
        }
    }
}
