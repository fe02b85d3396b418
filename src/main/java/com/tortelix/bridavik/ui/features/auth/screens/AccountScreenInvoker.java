package com.tortelix.bridavik.ui.features.auth.screens;

import app.dispatch2.w1_2;

import fe.f_2;

import app.ui.transition.u_2;
import x1.l_2;
import x1.x0_2;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class AccountScreenInvoker implements f_2 {
    public final int variant;
    public final x0_2 callback;

    /**
     * Unlike the sibling invokers, the variant comes first here, before the state.
     */
    public AccountScreenInvoker(int i, x0_2 mutableState) {
        variant = i;
        callback = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Cases 0 to 8 are explicit, and every other value, 9 included, gives the name text field.
        // The error texts and the name field take p1 as u_2, while the button and mode labels take
        // w1_2.
        switch (variant) {
            case 0:
                return AccountLoginScreenKt.buildLoginButtonLabel(callback, (w1_2) p1, (l_2) p2, (Integer) p3);
            case 1:
                return AccountLoginScreenKt.buildErrorText(callback, (u_2) p1, (l_2) p2, (Integer) p3);
            case 2:
                return AccountLoginScreenKt.buildSendCodeOrForgotButton(callback, (w1_2) p1, (l_2) p2, (Integer) p3);
            case 3:
                return AccountLoginScreenKt.buildSwitchModeLabel(callback, (w1_2) p1, (l_2) p2, (Integer) p3);
            case 4:
                return AccountRegisterScreenKt.buildRegisterButtonLabel(callback, (w1_2) p1, (l_2) p2, (Integer) p3);
            case 5:
                return AccountRegisterScreenKt.buildErrorText(callback, (u_2) p1, (l_2) p2, (Integer) p3);
            case 6:
                return CommitmentScreenKt.commitButtonLabel(callback, (w1_2) p1, (l_2) p2, (Integer) p3);
            case 7:
                return ForgotPasswordScreenKt.renderErrorText(callback, (u_2) p1, (l_2) p2, (Integer) p3);
            case 8:
                return ForgotPasswordScreenKt.renderSubmitButtonLabel(callback, (w1_2) p1, (l_2) p2, (Integer) p3);
            default:
                return NameInputScreenKt.nameTextField(callback, (u_2) p1, (l_2) p2, (Integer) p3);
        }
    }
}
