/*
 * Adapts a two-argument Compose callback into a call to one of two composable content functions,
 * passing the held navigation manager along with the Composer and change flags it receives.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_breathing;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityScreenKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class BreathingNavigationLambda implements Function2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int kind;
    public final ActivityNavigationManager navigationManager;

    public BreathingNavigationLambda(ActivityNavigationManager navigationManager, int kind) {
        this.kind = kind;
        this.navigationManager = navigationManager;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        // The second argument must be a boxed Integer: null throws NullPointerException on
        // unboxing and any other type throws ClassCastException, both before any content runs.
        int changed = (Integer) o1;
        switch (kind) {
            case 0:
                // Kind 0 draws the breathing top bar; any other kind draws the activity screen
                // content.
                return DeepBreathingScreenKt.renderTopBarContent(navigationManager, composer, changed);
            default:
                return ActivityScreenKt.invokeActivityScreenContent(navigationManager, composer, changed);
        }
    }
}
