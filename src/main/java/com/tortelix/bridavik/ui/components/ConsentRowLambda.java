/*
 * Captures the eight arguments shared by two consent composables. When invoked with a Composer and
 * a boxed int, it forwards them unchanged to ConsentSectionKt.invokeConsentSection for kind 0 or
 * to TermsConsentRowKt.TermsConsentRowBlock for kind 1. Both constructors store the same values
 * and differ only in parameter order and the kind they set, so the overload a caller picks chooses
 * the target.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.auth.components.TermsConsentRowKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class ConsentRowLambda implements Function2 {
    // Selects which composable body this shared lambda class forwards to.
    public final int kind;
    public final boolean flag;
    public final Function1 first;
    public final Function0 second;
    public final Function0 third;
    public final Modifier state;
    public final boolean enabled;
    /**
     * start and end pass through untouched as the last two int arguments of both targets, just
     * before the Composer.
     */
    public final int start;
    public final int end;

    /**
     * This overload takes second and third before state and sets kind 1, the terms-row target; the
     * kind numbering runs opposite to the declaration order.
     */
    public ConsentRowLambda(boolean flag, Function1 first, Function0 second, Function0 third, Modifier state, boolean enabled, int start, int end) {
        this.kind = 1;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.state = state;
        this.enabled = enabled;
        this.start = start;
        this.end = end;
    }

    /**
     * This overload takes state and enabled before the two Function0 values and sets kind 0, the
     * consent-section target.
     */
    public ConsentRowLambda(boolean flag, Function1 first, Modifier state, boolean enabled, Function0 second, Function0 third, int start, int end) {
        this.kind = 0;
        this.flag = flag;
        this.first = first;
        this.state = state;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam) {
        // Both branches pass the fields in the same order; only the callee differs.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) firstParam;
                return ConsentSectionKt.invokeConsentSection(this.flag, this.first, this.second, this.third, this.state, this.enabled, this.start, this.end, composer, ((Integer) secondParam).intValue());
            default:
                Composer rowComposer = (Composer) firstParam;
                return TermsConsentRowKt.TermsConsentRowBlock(this.flag, this.first, this.second, this.third, this.state, this.enabled, this.start, this.end, rowComposer, ((Integer) secondParam).intValue());
        }
    }
}
