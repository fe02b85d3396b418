package com.tortelix.bridavik.ui.features.home.screens;

import app.dispatch2.a0_2;

import android.content.Context;

import x1.l_2;
import x1.w0_2;
import x1.x0_2;

/**
 * Three-argument callback that hands its captured values to one of two section bodies. Selector 0
 * picks the join-group content and any other value picks the user-support content. Both receive
 * the same captures in the same order.
 */
public final class OfficialQqGroupScreenLambda implements fe.f_2 {
    public final int selector;
    public final QqGroupEntry entry;
    public final Context context;
    public final fe.a_2 callback;
    public final QqGroupEntry secondEntry;
    public final x0_2 stateHolder;
    public final w0_2 options;

    public OfficialQqGroupScreenLambda(QqGroupEntry entry, Context context, fe.a_2 callback, QqGroupEntry secondEntry, x0_2 stateHolder, w0_2 options, int selector) {
        this.selector = selector;
        this.entry = entry;
        this.context = context;
        this.callback = callback;
        this.secondEntry = secondEntry;
        this.stateHolder = stateHolder;
        this.options = options;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        // Both branches cast alike: arg0 must be an a0_2, arg1 an l_2 and arg2 an Integer. A
        // mismatch throws ClassCastException, and a null arg2 throws on unboxing.
        switch (selector) {
            case 0: {
                a0_2 cs = (a0_2) arg0;
                l_2 composer = (l_2) arg1;
                int intValue = (Integer) arg2;
                return OfficialQqGroupScreenKt.joinGroupSectionContent(entry, context, callback, secondEntry, stateHolder, options, cs, composer, intValue);
            }
            default: {
                a0_2 cs = (a0_2) arg0;
                l_2 composer = (l_2) arg1;
                int intValue = (Integer) arg2;
                return OfficialQqGroupScreenKt.userSupportSectionContent(entry, context, callback, secondEntry, stateHolder, options, cs, composer, intValue);
            }
        }
    }
}
