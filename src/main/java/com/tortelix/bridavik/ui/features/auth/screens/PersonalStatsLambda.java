/*
 * Renders one of two statistics pieces from a shared captured x1.v0_2 value. Kind 0 shows the
 * minutes content and any other kind the equivalent-hours view, and both receive the three invoke
 * arguments after that value.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.runtime.Composer;

public final class PersonalStatsLambda implements kotlin.jvm.functions.Function3 {

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;

    public final x1.v0_2 state;

    public PersonalStatsLambda(int kind, x1.v0_2 state) {
        this.kind = kind;
        this.state = state;
    }
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case (byte) 0:
                return PersonalStatsScreenKt.minutesContent(
                        state, (t0.u_2) p1, (Composer) p2, (Integer) p3);
            default:
                return PersonalStatsScreenKt.showEquivalentHours(state,
                        (t0.u_2) p1, (Composer) p2, (Integer) p3);
        }
    }
}
