/*
 * Captures an AuthViewModel and four x0_2 values. When invoked with no arguments, it hands all
 * five in the same order to either the account register submit handler (kind 0) or the forgot
 * password send-code handler (any other kind), returning its result as Object.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;

import kotlin.jvm.functions.Function0;

import x1.x0_2;

public final class ViewModelActionLambda implements Function0 {
    public final int kind;
    public final AuthViewModel viewModel;
    public final x0_2 firstState;
    public final x0_2 secondState;
    public final x0_2 thirdState;
    public final x0_2 fourthState;

    /**
     * The kind is the last parameter. The four states are stored and passed in the order given, so
     * swapping arguments here swaps them in the callee.
     */
    public ViewModelActionLambda(AuthViewModel model, x0_2 firstState, x0_2 secondState, x0_2 thirdState, x0_2 fourthState, int kind) {
        this.kind = kind;
        this.viewModel = model;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountRegisterScreenKt.onSubmitClick(this.viewModel,
                    this.firstState,
                    this.secondState,
                    this.thirdState,
                    this.fourthState);
            default:
                return ForgotPasswordScreenKt.onSendCodeClick(this.viewModel,
                    this.firstState,
                    this.secondState,
                    this.thirdState,
                    this.fourthState);
        }
    }
}
