/*
 * Packs two three-argument composable bodies into one Function3 that share the same four captured
 * MutableStates. The constructor fixes those states and a kind, and invoke forwards them, followed
 * by its own three arguments, to either the account-login field builder or the commitment
 * signature area.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.runtime.Composer;

public final class AccountCommitmentLambda implements kotlin.jvm.functions.Function3 {

    public final androidx.compose.runtime.MutableState first;

    public final androidx.compose.runtime.MutableState second;

    public final androidx.compose.runtime.MutableState third;

    public final androidx.compose.runtime.MutableState fourth;

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;
    public AccountCommitmentLambda(androidx.compose.runtime.MutableState first, androidx.compose.runtime.MutableState second, androidx.compose.runtime.MutableState third, androidx.compose.runtime.MutableState fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Only 0 is matched, so every other kind, including negative values, falls through to the
        // signature area.
        switch (kind) {
            case (byte) 0:
                return AccountLoginScreenKt.buildAccountField(first, second, third, fourth,
                        (t0.u_2) p1, (Composer) p2, (Integer) p3);
            default:
                return CommitmentScreenKt.signatureAreaContent(first, second, third, fourth,
                        (t0.u_2) p1, (Composer) p2, (Integer) p3);
        }
    }
}
