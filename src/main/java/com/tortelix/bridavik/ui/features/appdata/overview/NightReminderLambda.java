/*
 * One-argument callback bound to a NightReminderViewModel and a NightReminderState that receives a
 * boxed Integer. Type 0 passes the value to NightReminderSettingsComponentsKt.updateStartHour, and
 * any other type passes it to updateEndHour, together with the view model and state.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import com.tortelix.bridavik.domain.appusage.NightReminderState;
import com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel;

// fe.c_2 接口的匿名 Lambda
public final class NightReminderLambda implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final NightReminderViewModel viewModel;
    public final NightReminderState state;

    public NightReminderLambda(NightReminderViewModel nightReminderViewModel, NightReminderState nightReminderState, int i) {
        this.type = i;
        this.viewModel = nightReminderViewModel;
        this.state = nightReminderState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int i = this.type;
        // The argument is unboxed before the switch, so a null argument throws
        // NullPointerException, and a non-Integer argument throws ClassCastException, before
        // either update runs.
        int intValue = ((Integer) value).intValue();
        switch (i) {
            case 0:
                return NightReminderSettingsComponentsKt.updateStartHour(this.viewModel, this.state, intValue);
            default:
                return NightReminderSettingsComponentsKt.updateEndHour(this.viewModel, this.state, intValue);
        }
    }
}
