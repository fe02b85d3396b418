/*
 * Binds one reminder plan to a zero-argument callback that passes it to one of three plan-editor
 * targets: rememberSelectedWeekdays for 0, rememberRevisionActionKey for 1 and rememberEditMinute
 * for any other index.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.repository.proactive.ProactiveReminderPlan;

/** Callback reading from a reminder plan; branchIndex selects the target function. */
public final class ProactivePlanSupplier implements kotlin.jvm.functions.Function0 {
    public final int branchIndex;
    /**
     * The same plan goes to whichever target the index picks, and nothing else is captured.
     */
    public final ProactiveReminderPlan reminderPlan;

    public ProactivePlanSupplier(ProactiveReminderPlan proactiveReminderPlan, int branchIndex) {
        this.branchIndex = branchIndex;
        this.reminderPlan = proactiveReminderPlan;
    }

    @Override
    public final Object invoke() {
        switch (this.branchIndex) {
            case 0:
                return ProactivePlanEditorKt.rememberSelectedWeekdays(this.reminderPlan);
            case 1:
                return ProactivePlanEditorKt.rememberRevisionActionKey(this.reminderPlan);
            default:
                return ProactivePlanEditorKt.rememberEditMinute(this.reminderPlan);
        }
    }
}
