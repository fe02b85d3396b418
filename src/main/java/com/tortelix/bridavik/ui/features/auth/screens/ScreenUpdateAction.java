/*
 * Pairs a navigation object and an AuthViewModel with a changed int. On invoke it passes all
 * three, plus the Composer and flags, to one of four auth screen functions selected by kind.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;

import l8.n_2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ScreenUpdateAction implements Function2 {
    public final int kind;
    public final n_2 navigation;
    public final AuthViewModel viewModel;
    /**
     * Captured at construction and passed unchanged as the third argument of every branch; it is
     * separate from the flags supplied on each call.
     */
    public final int changed;

    public ScreenUpdateAction(n_2 navigation, AuthViewModel model, int changed, int kind) {
        this.kind = kind;
        this.navigation = navigation;
        this.viewModel = model;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Kinds 0 to 2 are explicit; any other value, such as 3, calls accountLoginContent.
        switch (this.kind) {
            case 0:
                return AccountLoginScreenKt.updateAccountLoginScreenWithModel(this.navigation, this.viewModel, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return ForgotPasswordScreenKt.showForgotPasswordScreen(this.navigation, this.viewModel, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return LoginScreenKt.loginScreenContent(this.navigation, this.viewModel, this.changed, (Composer) composer, ((Integer) flags).intValue());
            default:
                return LoginScreenKt.accountLoginContent(this.navigation, this.viewModel, this.changed, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
