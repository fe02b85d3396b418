/*
 * Adapts a two-argument function call into a call on one of five composable functions. The manager
 * and int are captured at construction and passed on ahead of the composer and flags. Because all
 * three fields are final, an instance keeps the target it was built with for its whole life.
 * Variant codes 0 to 3 name specific targets, and any other code uses the default branch.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewDebugSectionKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityScreenKt;

import kotlin.jvm.functions.Function2;

// Recompose callback; the variant selects the composable to re-invoke.
public final class DeepReflectionActivityLambda implements Function2 {
    /**
     * Navigation manager that is passed unchanged as the first argument of every target.
     */
    public final ActivityNavigationManager navigation;
    public final int index;
    public final int variant;

    /**
     * Arguments arrive in the order manager, index, variant. The variant comes last, so a caller
     * building case 2 writes new DeepReflectionActivityLambda(nav, i, 2).
     */
    public DeepReflectionActivityLambda(ActivityNavigationManager activityNavigationManager, int $changed, int type) {
        this.variant = type;
        this.navigation = activityNavigationManager;
        this.index = $changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument is cast to Composer and the second is unboxed from Integer. A value
        // of another type throws ClassCastException, and a null second argument throws
        // NullPointerException.
        switch (variant) {
            case 0 -> {
                return Deep_reflectionCompleteScreenKt.renderCompleteScreen(navigation, index, (Composer) composer, ((Integer) changed).intValue());
            }
            case 1 -> {
                return ActivityOverviewDebugSectionKt.rerenderDebugButtonSection(navigation, index, (Composer) composer, ((Integer) changed).intValue());
            }
            case 2 -> {
                return ActivityScreenKt.invokeActivityDebugContent(navigation, index, (Composer) composer, ((Integer) changed).intValue());
            }
            case 3 -> {
                return ActivityScreenKt.invokeAllActivitiesSection(navigation, index, (Composer) composer, ((Integer) changed).intValue());
            }
            // Every variant outside 0 to 3 reaches here, for example 4, 7 or -1.
            default -> {
                return ActivityScreenKt.invokeActivityScreen(navigation, index, (Composer) composer, ((Integer) changed).intValue());
            }
        }
    }
}
