/*
 * Wraps a two-argument callback and a risk window into a no-argument function, so an invitation
 * card can fire it later without passing anything. The index picks which of two card handlers
 * receives them.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProactiveInvitationSupplier implements Function0 {
    /**
     * 0 routes to riskWindowCallback1; every other value goes to riskWindowCallback2.
     */
    public final int index;
    public final Function2 callback;
    public final ProactiveRiskWindow window;

    /**
     * The int comes last in the parameter list but is the selector, not part of the payload.
     */
    public ProactiveInvitationSupplier(Function2 function2, ProactiveRiskWindow proactiveRiskWindow, int i) {
        this.index = i;
        this.callback = function2;
        this.window = proactiveRiskWindow;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ProactiveProtectionInvitationCardsKt.riskWindowCallback1(this.callback, this.window);
            default:
                return ProactiveProtectionInvitationCardsKt.riskWindowCallback2(this.callback, this.window);
        }
    }
}
