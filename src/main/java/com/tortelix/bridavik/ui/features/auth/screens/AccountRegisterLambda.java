/*
 * Turns one-argument events into calls that share three MutableState captures. Kind 0 handles a
 * commitment-screen drag start, kind 1 an account text change and any other kind a register-screen
 * password text change.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

public final class AccountRegisterLambda implements kotlin.jvm.functions.Function1 {

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;

    public final androidx.compose.runtime.MutableState first;

    public final androidx.compose.runtime.MutableState second;

    public final androidx.compose.runtime.MutableState third;

    public AccountRegisterLambda(androidx.compose.runtime.MutableState first, androidx.compose.runtime.MutableState second, androidx.compose.runtime.MutableState third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    @Override
    public final Object invoke(Object p1) {
        // Every branch receives the states in first, second, third order, so reordering the
        // constructor arguments reorders them for all three helpers. Kinds other than 0 require p1
        // to be a String.
        switch (kind) {
            case (byte) 0:
                return CommitmentScreenKt$CommitmentScreen$2$1$5$1$1$1$1.onDragStart(
                        first, second, third, (p2.b_2) p1);
            case (byte) 1:
                return AccountRegisterScreenKt.onAccountInputChange(first, second, third, (String) p1);
            default:
                return AccountRegisterScreenKt.onPasswordInputChange(first, second, third, (String) p1);
        }
    }
}
