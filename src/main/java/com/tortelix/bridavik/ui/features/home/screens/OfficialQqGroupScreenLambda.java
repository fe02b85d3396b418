/*
 * Adapts a three-argument call into one of two composable section bodies, both fed the same six
 * captured values. The selector fixed at construction picks the target each time invoke runs. The
 * three call arguments are cast to a column scope, a composer and an int, then forwarded after the
 * captured values.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import androidx.compose.foundation.layout.ColumnScope;

import android.content.Context;

import androidx.compose.runtime.Composer;
import x1.w0_2;
import androidx.compose.runtime.MutableState;

public final class OfficialQqGroupScreenLambda implements kotlin.jvm.functions.Function3 {
    /**
     * Chooses the branch in invoke: 0 renders the join-group content, and every other value, such
     * as 1, renders the user-support content.
     */
    public final int selector;
    public final QqGroupEntry entry;
    public final Context context;
    public final kotlin.jvm.functions.Function0 callback;
    public final QqGroupEntry secondEntry;
    public final MutableState stateHolder;
    public final w0_2 options;

    public OfficialQqGroupScreenLambda(QqGroupEntry entry, Context context, kotlin.jvm.functions.Function0 callback, QqGroupEntry secondEntry, MutableState stateHolder, w0_2 options, int selector) {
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
        switch (selector) {
            case 0: {
                ColumnScope cs = (ColumnScope) arg0;
                Composer composer = (Composer) arg1;
                // Unboxing means a null third argument throws NullPointerException and a
                // non-Integer throws ClassCastException, before any content is rendered.
                int intValue = (Integer) arg2;
                return OfficialQqGroupScreenKt.joinGroupSectionContent(entry, context, callback, secondEntry, stateHolder, options, cs, composer, intValue);
            }
            default: {
                ColumnScope cs = (ColumnScope) arg0;
                Composer composer = (Composer) arg1;
                int intValue = (Integer) arg2;
                return OfficialQqGroupScreenKt.userSupportSectionContent(entry, context, callback, secondEntry, stateHolder, options, cs, composer, intValue);
            }
        }
    }
}
