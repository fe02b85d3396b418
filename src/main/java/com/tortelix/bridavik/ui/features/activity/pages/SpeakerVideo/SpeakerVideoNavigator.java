/*
 * Adapts two navigation actions to a parameterless Function0 that holds the
 * ActivityNavigationManager it passes on; invoke runs the complete-screen action for kind 0.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

// Runs one of the speaker video navigation actions, chosen by kind.
public final class SpeakerVideoNavigator implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ActivityNavigationManager navigationManager;

    public SpeakerVideoNavigator(ActivityNavigationManager activityNavigationManager, int i) {
        this.kind = i;
        this.navigationManager = activityNavigationManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SpeakerVideoCompleteScreenKt.onCompleteClick(this.navigationManager);
            // Every kind other than 0, including negative or out-of-range values, runs the back
            // navigation.
            default:
                return SpeakerVideoScreenKt.navigateBackAction(this.navigationManager);
        }
    }
}
