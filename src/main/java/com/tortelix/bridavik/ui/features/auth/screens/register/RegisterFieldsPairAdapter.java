package com.tortelix.bridavik.ui.features.auth.screens.register;

import fe.c_2;
import fe.e_2;

import x1.l_2;

/**
 * Two-argument callback whose $id picks the field to render. 0 renders the confirm-password field
 * and any other value renders the email field. Both branches receive the same captured arguments
 * in the same order.
 */
public final class RegisterFieldsPairAdapter implements e_2 {
    public final int $id;
    public final String arg$cur;
    public final c_2 arg$onChange;
    public final int arg$placeholderRes;
    public final boolean arg$show;
    public final boolean arg$widthFill;

    public RegisterFieldsPairAdapter(String str, boolean z, boolean z2, c_2 function1, int i, int i2) {
        this.$id = i2;
        this.arg$cur = str;
        this.arg$widthFill = z;
        this.arg$show = z2;
        this.arg$onChange = function1;
        this.arg$placeholderRes = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$id;
        l_2 composer = (l_2) obj;
        // The second argument must be a non-null Integer. Null fails on unboxing, and any other
        // type fails with ClassCastException.
        int ax = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return AccountRegisterFieldsKt.renderConfirmPasswordField(this.arg$cur, this.arg$widthFill, this.arg$show, this.arg$onChange, this.arg$placeholderRes, composer, ax);
            default:
                return AccountRegisterFieldsKt.renderEmailField(this.arg$cur, this.arg$widthFill, this.arg$show, this.arg$onChange, this.arg$placeholderRes, composer, ax);
        }
    }
}
