/*
 * Captures a proactive risk window, a Compose MutableState and the plan section callbacks so one
 * no-argument function can open either of two editors in ProactiveProtectionSectionKt.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ProactiveRiskWindowLambda implements Function0 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public final ProactiveRiskWindow window;

    /**
     * The state object itself, not its current value, is passed on, so the editor function can
     * read or change it.
     */
    public final MutableState context;

    public final ProactivePlanSectionCallbacks callbacks;

    public ProactiveRiskWindowLambda(ProactiveRiskWindow proactiveRiskWindow, MutableState state, ProactivePlanSectionCallbacks proactivePlanSectionCallbacks, int i) {
        this.kind = i;
        this.window = proactiveRiskWindow;
        this.context = state;
        this.callbacks = proactivePlanSectionCallbacks;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 opens the plan editor; any other kind opens the renew-adjust editor.
                return ProactiveProtectionSectionKt.openPlanEditor(this.window, this.context, this.callbacks);
            default:
                return ProactiveProtectionSectionKt.openRenewAdjustEditor(this.window, this.context, this.callbacks);
        }
    }
}
