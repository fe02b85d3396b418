/*
 * Adapts two subscription-screen functions to the single-argument Function1 interface. The int
 * given at construction picks which function runs, and the argument is cast to that function's
 * parameter type.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import l8.d0_2;
import l8.n0_2;

public final class SubscriptionScreenCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback body this instance forwards to.
    public final int switching_field;

    public SubscriptionScreenCallback(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                return SubscriptionScreenKt$SubscriptionScreen$7$1.setFlagTrue((n0_2) obj);
            // Every selector other than 0 lands here, so the argument must then be a d0_2, or this
            // cast throws ClassCastException.
            default:
                return SubscriptionScreenKt.configureNavigateOptions((d0_2) obj);
        }
    }
}
