/*
 * Wraps a navigation manager as a no-argument callback whose kind picks one of three screen
 * handlers, each given the same manager. Kind 0 runs the completion click, kind 1 the player's
 * back navigation, and any other value the main screen's back click; the handler's result is
 * returned.
 */
package com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

public final class PositiveAudioNavigationAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ActivityNavigationManager manager;

    public PositiveAudioNavigationAction(ActivityNavigationManager activityNavigationManager, int i) {
        kind = i;
        manager = activityNavigationManager;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PositiveAudioCompleteScreenKt.handleCompletionClick(manager);
            case 1:
                return PositiveAudioPlayerScreenKt.navigateBack(manager);
            default:
                return PositiveAudioScreenKt.onBackClick(manager);
        }
    }
}
