/*
 * Adapts the white bone contemplation screens' two navigation actions to a parameterless Function0
 * around one captured ActivityNavigationManager.
 */
package com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

// Runs one of the white bone contemplation navigation actions, chosen by kind.
public final class WhiteBoneContemplationVideoNavigator implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ActivityNavigationManager navigationManager;

    public WhiteBoneContemplationVideoNavigator(ActivityNavigationManager activityNavigationManager, int i) {
        this.kind = i;
        this.navigationManager = activityNavigationManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 asks the complete screen to finish; any other value, negative ones included,
            // runs the video screen's back navigation.
            case 0:
                return WhiteBoneContemplationVideoCompleteScreenKt.onCompletionRequested(this.navigationManager);
            default:
                return WhiteBoneContemplationVideoScreenKt.backNavigation(this.navigationManager);
        }
    }
}
