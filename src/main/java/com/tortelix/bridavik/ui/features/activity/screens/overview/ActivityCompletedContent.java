/*
 * Captures a Set and a count, and when invoked with a Composer and an int, forwards all four
 * values to one of two composables. Selector 0 calls completedActivitiesSectionRestart, and any
 * other value calls the completed-activities panel in ActivityScreenKt.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview;

import java.util.Set;

public final class ActivityCompletedContent implements kotlin.jvm.functions.Function2 {
    // Chooses which call invoke() dispatches to.
    public final int selector;

    public final Set items;
    public final int count;

    /**
     * The selector is the last argument, so (set, 3, 0) stores count 3 and targets the section
     * restart.
     */
    public ActivityCompletedContent(Set set, int i, int i2) {
        this.selector = i2;
        this.items = set;
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Throws during unboxing if the second argument is null or not an Integer.
        int obj3 = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:

                return ActivityOverviewCompletedSectionKt.completedActivitiesSectionRestart(
                        items,
                        count,
                        composer,
                        obj3);

            default:

                return ActivityScreenKt.invokeCompletedActivitiesPanel(items,
                        count,
                        composer,
                        obj3);

        }
    }
}
