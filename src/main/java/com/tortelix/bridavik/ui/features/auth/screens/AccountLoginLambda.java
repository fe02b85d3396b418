/*
 * Wraps one of three screen functions as a Composer/Integer callback that passes the captured
 * l8.n_2 value and int on every call. Kind 0 picks the account login screen, 1 the forgot-password
 * screen and any other value the login screen.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.runtime.Composer;

public final class AccountLoginLambda implements kotlin.jvm.functions.Function2 {

    public final l8.n_2 scope;

    public final int value;

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;
    public AccountLoginLambda(l8.n_2 scope, int value, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.value = value;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both arguments are cast once, before the switch, because every branch takes them in the
        // same order. A null p2 throws NullPointerException when it is unboxed to int.
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        switch (kind) {
            case (byte) 0:
                return AccountLoginScreenKt.restartAccountLoginScreen(
                        scope, value, composer, changed);
            case (byte) 1:
                return ForgotPasswordScreenKt.ForgotPasswordScreenWithoutViewModel(
                        scope, value, composer, changed);
            default:
                return LoginScreenKt.restartLoginScreen(scope, value, composer, changed);
        }
    }
}
