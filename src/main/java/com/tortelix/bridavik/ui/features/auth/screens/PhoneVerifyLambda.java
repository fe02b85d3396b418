package com.tortelix.bridavik.ui.features.auth.screens;

import app.dispatch2.w1_2;

import x1.g2_2;
import x1.l_2;

/**
 * Kind 0 renders the send-code button text and any other kind renders the verify button text, both
 * from the same state. Both branches cast p1 to w1_2.
 */
public final class PhoneVerifyLambda implements fe.f_2 {

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;

    public final g2_2 state;

    public PhoneVerifyLambda(g2_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0:
                return PhoneVerificationScreenKt.sendCodeButtonText(state,
                        (w1_2) p1, (l_2) p2, (Integer) p3);
            default:
                return PhoneVerificationScreenKt.verifyButtonText(state,
                        (w1_2) p1, (l_2) p2, (Integer) p3);
        }
    }
}
