/*
 * Binds the proactive plan section callbacks and a reminder plan into a no-argument function that
 * calls either renewKeepPlan or closePlanManagement in ProactiveProtectionSectionKt.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.repository.proactive.ProactiveReminderPlan;

import kotlin.jvm.functions.Function0;

public final class ProactivePlanLambda implements Function0 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public final ProactivePlanSectionCallbacks callbacks;

    public final ProactiveReminderPlan plan;

    public ProactivePlanLambda(ProactivePlanSectionCallbacks proactivePlanSectionCallbacks, ProactiveReminderPlan proactiveReminderPlan, int i) {
        this.kind = i;
        this.callbacks = proactivePlanSectionCallbacks;
        this.plan = proactiveReminderPlan;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 runs renewKeepPlan; every other value goes to closePlanManagement with the
        // same two captured arguments.
        switch (this.kind) {
            case 0:
                return ProactiveProtectionSectionKt.renewKeepPlan(this.callbacks, this.plan);
            default:
                return ProactiveProtectionSectionKt.closePlanManagement(this.callbacks, this.plan);
        }
    }
}
