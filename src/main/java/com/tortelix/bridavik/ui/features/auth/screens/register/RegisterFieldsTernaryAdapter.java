/*
 * Adapts a three-argument callback into one of two register field content builders, chosen by the
 * captured id, and passes the captured text, change handler and show flag along with the call's
 * own arguments.
 */
package com.tortelix.bridavik.ui.features.auth.screens.register;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.ui.transition.u_2;

import androidx.compose.runtime.Composer;

public final class RegisterFieldsTernaryAdapter implements Function3 {
    public final int $id;
    public final String arg$cur;
    public final Function1 arg$onChange;
    public final boolean arg$show;

    public RegisterFieldsTernaryAdapter(String str, Function1 function1, boolean z, int i) {
        this.$id = i;
        this.arg$cur = str;
        this.arg$onChange = function1;
        this.arg$show = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.$id;
        u_2 cfg = (u_2) obj;
        int i2 = ((Integer) obj3).intValue();
        // The first call argument is cast to u_2 and the second to Composer. Id 0 builds the email
        // content and any other id builds the confirm-password content.
        switch (i) {
            case 0:
                return AccountRegisterFieldsKt.emailFieldVisibleContent(this.arg$cur, this.arg$onChange, this.arg$show, cfg, (Composer) obj2, i2);
            default:
                return AccountRegisterFieldsKt.confirmPasswordVisibleContent(this.arg$cur, this.arg$onChange, this.arg$show, cfg, (Composer) obj2, i2);
        }
    }
}
