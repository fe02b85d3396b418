/*
 * Wraps three single-argument callbacks in one Function1 class: the selector fixed in the
 * constructor decides whether the stored context and the call's argument go to applyLeadingLayer,
 * applyMiddleLayer or applyTrailingLayer.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import kotlin.jvm.functions.Function1;

import q2.a0_2;

import u0.c_2;

public final class LegacyEmergencyHelpLambda implements Function1 {
    public final int selector;
    public final c_2 context;

    public LegacyEmergencyHelpLambda(c_2 context, int i) {
        this.selector = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast is unconditional, so a non-null argument of another type throws
        // ClassCastException.
        a0_2 scope = (a0_2) obj;
        switch (this.selector) {
            case 0:
                return LegacyEmergencyHelpContentKt.applyLeadingLayer(this.context, scope);
            case 1:
                return LegacyEmergencyHelpContentKt.applyMiddleLayer(this.context, scope);
            // Selectors other than 0 and 1 all take the trailing branch.
            default:
                return LegacyEmergencyHelpContentKt.applyTrailingLayer(this.context, scope);
        }
    }
}
