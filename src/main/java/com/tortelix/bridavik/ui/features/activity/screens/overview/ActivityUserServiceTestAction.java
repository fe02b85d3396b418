/*
 * A no-argument action over a captured index and view model: selector 0 calls decreaseHealthValue
 * and any other value calls increaseHealthValue, both with the same two arguments.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview;

import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel;

import kotlin.jvm.functions.Function0;

public final class ActivityUserServiceTestAction implements Function0 {
    // Chooses which call invoke() dispatches to.
    public final int selector;

    /**
     * A boxed Integer passed through unchanged, so a null index reaches the target functions as
     * null.
     */
    public final Integer index;
    public final UserDataViewModel viewModel;

    public ActivityUserServiceTestAction(Integer num, UserDataViewModel userDataViewModel, int i) {
        this.selector = i;
        this.index = num;
        this.viewModel = userDataViewModel;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:

                return ActivityOverviewUserServiceTestSectionKt.decreaseHealthValue(
                        index,
                        viewModel);

            // Any nonzero selector, including negatives, takes this branch.
            default:

                return ActivityOverviewUserServiceTestSectionKt.increaseHealthValue(
                        index,
                        viewModel);

        }
    }
}
