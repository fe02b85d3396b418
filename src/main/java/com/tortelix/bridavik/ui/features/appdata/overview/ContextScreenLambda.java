/*
 * Zero-argument callback holding a Context and a MutableState, with its target chosen by the type
 * set at construction. Type 0 calls AppDataScreenKt.openUsageSettingsAndDismiss, type 1 calls
 * LoginScreenKt.showAgreementRequiredToast, and any other value calls
 * RegisterScreenKt.showReadAgreementToast. Each target receives the same context and state object,
 * and invoke returns whatever that target returns.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import android.content.Context;

import com.tortelix.bridavik.ui.features.auth.screens.LoginScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.RegisterScreenKt;

import androidx.compose.runtime.MutableState;

// fe.a_2 接口的匿名 Lambda
public final class ContextScreenLambda implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final Context context;
    public final MutableState state;

    public ContextScreenLambda(Context context, MutableState mutableState, int i) {
        this.type = i;
        this.context = context;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return AppDataScreenKt.openUsageSettingsAndDismiss(this.context, this.state);
            case 1:
                return LoginScreenKt.showAgreementRequiredToast(this.context, this.state);
            default:
                return RegisterScreenKt.showReadAgreementToast(this.context, this.state);
        }
    }
}
