/*
 * Wraps a navigation manager as a no-argument action: selector 0 completes the harmful video
 * activity, and any other value navigates back from the harmful video screen.
 */
package com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

public final class HarmfulVideoNavigationAction implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final ActivityNavigationManager navigationManager;

    public HarmfulVideoNavigationAction(ActivityNavigationManager navigationManager, int selector) {
        this.selector = selector;
        this.navigationManager = navigationManager;
    }

    @Override
    public final Object invoke() {
        // Only 0 is special-cased; 1, -1 or any other selector all mean back navigation.
        switch (this.selector) {
            case 0: {
                return HarmfulVideoCompleteScreenKt.completeActivity(this.navigationManager);
            }
        }
        return HarmfulVideoScreenKt.navigateBackFromHarmfulVideo(this.navigationManager);
    }
}
