/*
 * Wraps a check-in review view model as a Function0. Selector 0 forwards it to the calendar
 * screen's handler, and any other value to the calendar navigation module's route handler.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.navigation.modules.CalendarNavigationModuleKt;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel;

public final class CheckinReviewAction implements kotlin.jvm.functions.Function0 {
    // Selects which callback body this instance forwards to.
    public final int switching_field;
    public final CheckinReviewViewModel viewModel;

    /**
     * The view model is stored once and the same instance is passed on every invoke.
     */
    public CheckinReviewAction(CheckinReviewViewModel viewModel, int i) {
        this.switching_field = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return SelfDisciplineCalendarScreenKt.onCheckinReviewAction(this.viewModel);
            default:
                return CalendarNavigationModuleKt.onCheckinReviewRouteAction(this.viewModel);
        }
    }
}
