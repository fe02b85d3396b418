/*
 * Adapts one three-argument function to ten composable builders in the login, register,
 * commitment, forgot-password and name-input screens, picked by the variant fixed at construction.
 * invoke casts its first argument to the receiver the chosen builder needs. It then passes the
 * captured MutableState, that receiver, and the Composer and Integer through unchanged, and
 * returns the builder's result.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;

import app.ui.transition.u_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class AccountScreenInvoker implements Function3 {
    /**
     * Values 0 to 8 each name one builder; any other value, negative or larger, falls to
     * nameTextField.
     */
    public final int variant;
    public final MutableState callback;

    public AccountScreenInvoker(int i, MutableState mutableState) {
        variant = i;
        callback = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (variant) {
            case 0:
                return AccountLoginScreenKt.buildLoginButtonLabel(callback, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                // The error-text and name-field branches (1, 5, 7 and the default) expect a u_2
                // first argument, and the others expect a RowScope; a mismatched caller fails the
                // cast with ClassCastException.
                return AccountLoginScreenKt.buildErrorText(callback, (u_2) p1, (Composer) p2, (Integer) p3);
            case 2:
                return AccountLoginScreenKt.buildSendCodeOrForgotButton(callback, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 3:
                return AccountLoginScreenKt.buildSwitchModeLabel(callback, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 4:
                return AccountRegisterScreenKt.buildRegisterButtonLabel(callback, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 5:
                return AccountRegisterScreenKt.buildErrorText(callback, (u_2) p1, (Composer) p2, (Integer) p3);
            case 6:
                return CommitmentScreenKt.commitButtonLabel(callback, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 7:
                return ForgotPasswordScreenKt.renderErrorText(callback, (u_2) p1, (Composer) p2, (Integer) p3);
            case 8:
                return ForgotPasswordScreenKt.renderSubmitButtonLabel(callback, (RowScope) p1, (Composer) p2, (Integer) p3);
            default:
                return NameInputScreenKt.nameTextField(callback, (u_2) p1, (Composer) p2, (Integer) p3);
        }
    }
}
