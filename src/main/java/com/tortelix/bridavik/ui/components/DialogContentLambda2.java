package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.home.sections.PeriodActionChooserDialogKt;

import j2.s_2;

import java.util.Set;

import x1.l_2;

/** Dialog content callback: the report dialog (kind 0) or the period action chooser (kind 1). */
public final class DialogContentLambda2
implements fe.e_2 {
    public final int kind;
    /**
     * The value and payload types depend on the kind set by the constructor. Kind 0 holds an
     * fe.a_2 and an s_2, and kind 1 holds a String and a Set. The casts in invoke rely on this
     * pairing.
     */
    public final Object value;
    public final fe.c_2 callback;
    public final boolean flag;
    public final String text;
    public final Object payload;

    public DialogContentLambda2(fe.a_2 onAction, fe.c_2 callback, boolean flag, String text, s_2 modifier) {
        this.kind = 0;
        this.value = onAction;
        this.callback = callback;
        this.flag = flag;
        this.text = text;
        this.payload = modifier;
    }

    public DialogContentLambda2(String text, String value, Set set, fe.c_2 callback, boolean flag) {
        this.kind = 1;
        this.text = text;
        this.value = value;
        this.payload = set;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            // The constructors only ever set kind to 0 or 1, so the default branch serves kind 1.
            default: {
                return PeriodActionChooserDialogKt.periodActionChooserDialogRestart(this.text, (String)this.value, (Set)this.payload, this.callback, this.flag, (l_2)first, (Integer)second);
            }
            // Kind 0 leaves the switch and reaches the report dialog call below.
            case 0: 
        }
        return ReportDialogKt.ReportDialogInner((fe.a_2)this.value, this.callback, this.flag, this.text, (s_2)this.payload, (l_2)first, (Integer)second);
    }
}
