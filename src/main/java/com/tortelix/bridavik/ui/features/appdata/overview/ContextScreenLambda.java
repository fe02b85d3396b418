package com.tortelix.bridavik.ui.features.appdata.overview;

import android.content.Context;

import com.tortelix.bridavik.ui.features.auth.screens.LoginScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.RegisterScreenKt;

import x1.x0_2;

// fe.a_2 接口的匿名 Lambda
public final class ContextScreenLambda implements fe.a_2 {
    public final int type;
    public final Context context;
    public final x0_2 state;

    public ContextScreenLambda(Context context, x0_2 mutableState, int i) {
        this.type = i;
        this.context = context;
        this.state = mutableState;
    }

    @Override // fe.a_2
    public final Object invoke() {
        // 0 opens usage settings and dismisses through the state. 1 shows the login agreement
        // toast, and any other value shows the register one.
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
