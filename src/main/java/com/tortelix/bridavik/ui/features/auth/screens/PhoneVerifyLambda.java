/*
 * Supplies the content of the two phone-verification buttons from one captured State. Kind 0
 * produces the send-code text and any other value the verify text, both placed in the RowScope
 * passed as p1.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

public final class PhoneVerifyLambda implements kotlin.jvm.functions.Function3 {

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;

    public final State state;

    public PhoneVerifyLambda(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Kind 0 is the only value matched, so every other value yields the verify text.
        switch (kind) {
            case 0:
                return PhoneVerificationScreenKt.sendCodeButtonText(state,
                        (RowScope) p1, (Composer) p2, (Integer) p3);
            default:
                return PhoneVerificationScreenKt.verifyButtonText(state,
                        (RowScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
