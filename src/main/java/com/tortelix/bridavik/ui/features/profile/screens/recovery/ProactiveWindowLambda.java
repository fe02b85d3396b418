/*
 * Captures one risk window and an int flag word so that a two-argument composer callback can run
 * either a schedule preview in the plan editor or a protection card target in the invitation cards
 * file.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow;

import androidx.compose.runtime.Composer;

/** Composable lambda for a proactive risk window; branchIndex selects the target function. */
public final class ProactiveWindowLambda implements kotlin.jvm.functions.Function2 {
    public final int branchIndex;
    /**
     * Passed unchanged as the second argument. The changed value arrives separately on each invoke
     * call and must be an Integer.
     */
    public final int flags;
    public final ProactiveRiskWindow riskWindow;

    /**
     * A branch index of 0 picks showSchedulePreview; any other value picks
     * updateWithdrawnProtectionCard.
     */
    public ProactiveWindowLambda(ProactiveRiskWindow proactiveRiskWindow, int flags, int branchIndex) {
        this.branchIndex = branchIndex;
        this.riskWindow = proactiveRiskWindow;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.branchIndex) {
            case 0:
                return ProactivePlanEditorKt.showSchedulePreview(this.riskWindow, this.flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ProactiveProtectionInvitationCardsKt.updateWithdrawnProtectionCard(this.riskWindow, this.flags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
