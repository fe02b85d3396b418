/*
 * Captures what the check-in records screen needs, two Function0 callbacks, three view models and
 * two ints, so it can be handed over as a Function2 taking a Composer and a changed int. invoke
 * forwards every captured value plus the incoming pair. Selector 0 goes to recordsScreenContent
 * and any other selector to recordsScreenBody, in an identical argument order for both.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;

import kotlin.jvm.functions.Function2;

public final class CheckinRecordsContent implements Function2 {
    /**
     * Captured int forwarded as the sixth argument to the screen function. It is separate from the
     * changed value supplied on each invocation.
     */
    public final int changed;
    /**
     * Captured int forwarded as the seventh argument, directly after the captured changed value.
     */
    public final int defaults;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final CheckinRecordsViewModel recordsViewModel;
    public final CustomCheckinViewModel customCheckinViewModel;
    public final DopamineCalendarViewModel calendarViewModel;
    // Selects which content body this instance forwards to.
    public final int switching_field;

    /**
     * The trailing three ints map in order to changed, defaults and the selector, so swapping them
     * silently alters both the forwarded values and which body runs.
     */
    public CheckinRecordsContent(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, CheckinRecordsViewModel checkinRecordsViewModel, CustomCheckinViewModel customCheckinViewModel, DopamineCalendarViewModel dopamineCalendarViewModel, int i, int i2, int i3) {
        this.switching_field = i3;
        this.firstAction = function0;
        this.secondAction = function02;
        this.recordsViewModel = checkinRecordsViewModel;
        this.customCheckinViewModel = customCheckinViewModel;
        this.calendarViewModel = dopamineCalendarViewModel;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // This local shadows the field of the same name, and the call below still reads
                // the captured one through this.changed.
                int changed = ((Integer) obj2).intValue();
                return CheckinRecordsScreenKt.recordsScreenContent(this.firstAction, this.secondAction, this.recordsViewModel, this.customCheckinViewModel, this.calendarViewModel, this.changed, this.defaults, composer, changed);
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return CheckinRecordsScreenKt.recordsScreenBody(this.firstAction, this.secondAction, this.recordsViewModel, this.customCheckinViewModel, this.calendarViewModel, this.changed, this.defaults, composer2, changed2);
        }
    }
}
