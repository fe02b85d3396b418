/*
 * Adapts a Compose callback taking a Composer and an Integer into a call to one of two register
 * field renderers. The id captured at construction picks the renderer, and the field's current
 * text, width and show flags, change handler and placeholder resource are passed along with it.
 */
package com.tortelix.bridavik.ui.features.auth.screens.register;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class RegisterFieldsPairAdapter implements Function2 {
    public final int $id;
    public final String arg$cur;
    public final Function1 arg$onChange;
    public final int arg$placeholderRes;
    public final boolean arg$show;
    public final boolean arg$widthFill;

    /**
     * The last argument is the selector id and the one before it is the placeholder resource, so
     * the parameter order differs from the field order.
     */
    public RegisterFieldsPairAdapter(String str, boolean z, boolean z2, Function1 function1, int i, int i2) {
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
        Composer composer = (Composer) obj;
        int ax = ((Integer) obj2).intValue();
        // Id 0 renders the confirm-password field, and every other id, not just 1, falls through
        // to the email field.
        switch (i) {
            case 0:
                return AccountRegisterFieldsKt.renderConfirmPasswordField(this.arg$cur, this.arg$widthFill, this.arg$show, this.arg$onChange, this.arg$placeholderRes, composer, ax);
            default:
                return AccountRegisterFieldsKt.renderEmailField(this.arg$cur, this.arg$widthFill, this.arg$show, this.arg$onChange, this.arg$placeholderRes, composer, ax);
        }
    }
}
