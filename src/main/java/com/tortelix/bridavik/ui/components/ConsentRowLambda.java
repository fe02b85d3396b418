package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.auth.components.TermsConsentRowKt;

import fe.a_2;
import fe.c_2;
import fe.e_2;

import j2.s_2;

import x1.l_2;

/**
 * Both targets take the same arguments in the same order, so kind alone chooses between the
 * consent section and the terms row.
 */
public final class ConsentRowLambda implements e_2 {
    // Selects which composable body this shared lambda class forwards to.
    public final int kind;
    public final boolean flag;
    public final c_2 first;
    public final a_2 second;
    public final a_2 third;
    public final s_2 state;
    public final boolean enabled;
    public final int start;
    public final int end;

    /**
     * Argument order alone selects the kind. With the two a_2 values right after first, this
     * constructor gives kind 1. With state and enabled in that place, the constructor below gives
     * kind 0.
     */
    public ConsentRowLambda(boolean flag, c_2 first, a_2 second, a_2 third, s_2 state, boolean enabled, int start, int end) {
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

    public ConsentRowLambda(boolean flag, c_2 first, s_2 state, boolean enabled, a_2 second, a_2 third, int start, int end) {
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
        // firstParam must be an l_2 and secondParam a non-null Integer in both kinds.
        switch (this.kind) {
            case 0:
                l_2 composer = (l_2) firstParam;
                return ConsentSectionKt.invokeConsentSection(this.flag, this.first, this.second, this.third, this.state, this.enabled, this.start, this.end, composer, ((Integer) secondParam).intValue());
            default:
                l_2 rowComposer = (l_2) firstParam;
                return TermsConsentRowKt.TermsConsentRowBlock(this.flag, this.first, this.second, this.third, this.state, this.enabled, this.start, this.end, rowComposer, ((Integer) secondParam).intValue());
        }
    }
}
