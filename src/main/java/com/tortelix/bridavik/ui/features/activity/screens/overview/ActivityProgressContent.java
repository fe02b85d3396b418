/*
 * Captures a goal UI state, a progress callback and an index. When invoked with a Composer and an
 * int, it forwards them to one of two functions in ActivityOverviewProgressSectionKt: selector 0
 * recomposes the goal section, and any other value recomposes the goal card.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview;

import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState;

import kotlin.jvm.functions.Function1;

public final class ActivityProgressContent implements kotlin.jvm.functions.Function2 {
    // Chooses which call invoke() dispatches to.
    public final int selector;

    public final ActivityGoalUiState goal;
    public final Function1 onProgress;
    public final int index;

    /**
     * The selector is the final argument. For example, (goal, cb, 2, 1) gives index 2 and routes
     * to the goal card.
     */
    public ActivityProgressContent(ActivityGoalUiState activityGoalUiState, Function1 function1, int i, int i2) {
        this.selector = i2;
        this.goal = activityGoalUiState;
        this.onProgress = function1;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Throws if the second argument is null or not an Integer.
        int obj3 = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:

                return ActivityOverviewProgressSectionKt.recomposeGoalSection(goal,
                        onProgress,
                        index,
                        composer, obj3);

            // Every nonzero selector, including negatives, lands here.
            default:

                return ActivityOverviewProgressSectionKt.recomposeGoalCard(goal,
                        onProgress,
                        index,
                        composer,
                        obj3);

        }
    }
}
