/*
 * Runs one of two scoped composable bodies with a captured navigation manager. The three invoke
 * arguments are the receiver scope, the composer and the boxed change flags. The receiver type
 * depends on the variant. Variant 0 casts it to u_2, and every other value casts it to
 * ColumnScope.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewDebugSectionKt;

import kotlin.jvm.functions.Function3;

import app.ui.transition.u_2;

// Scoped content lambda; the variant selects the composable body to run.
public final class DeepReflectionNavigationLambda implements Function3 {
    /**
     * Always passed as the first argument to whichever body is selected.
     */
    public final ActivityNavigationManager navigation;
    public final int variant;

    public DeepReflectionNavigationLambda(ActivityNavigationManager activityNavigationManager, int type) {
        this.variant = type;
        this.navigation = activityNavigationManager;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // The caller must pass a receiver matching the variant. For example, a ColumnScope given
        // with variant 0 throws ClassCastException at the u_2 cast.
        switch (variant) {
            case 0 -> {
                return Deep_reflectionCompleteScreenKt.renderCompleteButton(navigation, (u_2) object, (Composer) object2, ((Integer) object3).intValue());
            }
            // Every nonzero variant renders the debug card content with a ColumnScope receiver.
            default -> {
                return ActivityOverviewDebugSectionKt.renderCardContent(navigation, (ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
        }
    }
}
