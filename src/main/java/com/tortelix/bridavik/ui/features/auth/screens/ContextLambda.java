package com.tortelix.bridavik.ui.features.auth.screens;

import android.content.Context;

/**
 * Agreement acceptance for four screens, all with identical arguments. Kinds 0 and 1 go to account
 * login and account register, kind 2 to login consent, and any other kind to the register
 * confirmation.
 */
public final class ContextLambda implements fe.a_2 {

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;

    public final Context context;

    public final x1.x0_2 first;

    public final x1.x0_2 second;

    public ContextLambda(Context context, x1.x0_2 first, x1.x0_2 second, int kind) {
        this.kind = kind;
        this.context = context;
        this.first = first;
        this.second = second;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case (byte) 0:
                return AccountLoginScreenKt.onAgreementAccepted(context, first, second);
            case (byte) 1:
                return AccountRegisterScreenKt.onAgreementAccepted(context, first, second);
            case (byte) 2:
                return LoginScreenKt.onConsentGranted(context, first, second);
            default:
                return RegisterScreenKt.onAgreementConfirmed(context, first, second);
        }
    }
}
