/*
 * Packs the arguments for one of two dialog contents into shared fields and forwards them, with
 * the Composer and Integer given to invoke, when the callback runs. The constructor that was used
 * fixes kind. The untyped fields value and payload are cast back in invoke to the types that
 * constructor stored: a Function0 and a Modifier for kind 0, a String and a Set for kind 1.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.home.sections.PeriodActionChooserDialogKt;

import androidx.compose.ui.Modifier;

import java.util.Set;

import androidx.compose.runtime.Composer;

/** Dialog content callback: the report dialog (kind 0) or the period action chooser (kind 1). */
public final class DialogContentLambda2
implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object value;
    public final kotlin.jvm.functions.Function1 callback;
    public final boolean flag;
    public final String text;
    public final Object payload;

    public DialogContentLambda2(kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 callback, boolean flag, String text, Modifier modifier) {
        this.kind = 0;
        this.value = onAction;
        this.callback = callback;
        this.flag = flag;
        this.text = text;
        this.payload = modifier;
    }

    public DialogContentLambda2(String text, String value, Set set, kotlin.jvm.functions.Function1 callback, boolean flag) {
        this.kind = 1;
        this.text = text;
        this.value = value;
        this.payload = set;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kind 0 leaves the switch and reaches the report dialog call; any other kind, which is 1
        // when built by the second constructor, goes to the period chooser.
        switch (this.kind) {
            default: {
                return PeriodActionChooserDialogKt.periodActionChooserDialogRestart(this.text, (String)this.value, (Set)this.payload, this.callback, this.flag, (Composer)first, (Integer)second);
            }
            case 0: 
        }
        return ReportDialogKt.ReportDialogInner((kotlin.jvm.functions.Function0)this.value, this.callback, this.flag, this.text, (Modifier)this.payload, (Composer)first, (Integer)second);
    }
}
