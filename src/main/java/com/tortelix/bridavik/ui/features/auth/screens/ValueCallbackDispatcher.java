/*
 * Binds a source object and routes a one-argument callback to one of three functions by kind.
 * Kinds 0 and 1 treat source as c_2, and any other kind treats it as u0_2.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import f4.c_2;

import p2.b_2;

import kotlin.jvm.functions.Function1;

import x1.u0_2;

import x9.h_2;

public final class ValueCallbackDispatcher implements Function1 {
    public final int kind;
    public final Object source;

    public ValueCallbackDispatcher(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Argument order differs by branch: here the value comes first and source second,
                // while kind 1 passes source first.
                return ComposableSingletons$SymptomsRecoveryChartKt.dpToPx((Float) value, (c_2) this.source);
            case 1:
                return ComposableSingletons$SymptomsRecoveryChartKt.sizeToDpSize((c_2) this.source, (b_2) value);
            default:
                return AppIntroScreenKt.onImageLoaded((u0_2) this.source, (h_2) value);
        }
    }
}
