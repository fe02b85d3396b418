/*
 * Bundles a Context and two MutableStates into a no-argument callback that confirms an agreement
 * or consent on one of four screens. Kind 0 targets account login, 1 account register, 2 login and
 * any other value register.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import android.content.Context;

public final class ContextLambda implements kotlin.jvm.functions.Function0 {

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;

    public final Context context;

    public final androidx.compose.runtime.MutableState first;

    public final androidx.compose.runtime.MutableState second;

    public ContextLambda(Context context, androidx.compose.runtime.MutableState first, androidx.compose.runtime.MutableState second, int kind) {
        this.kind = kind;
        this.context = context;
        this.first = first;
        this.second = second;
    }
    @Override
    public final Object invoke() {
        // All four branches take the captures in context, first, second order, so swapping the two
        // state arguments at construction swaps them for every target.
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
