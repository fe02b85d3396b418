/*
 * Carries a flag, a text and a time so buttonLabelContent can run as a three-argument RowScope
 * content block; invoke() unpacks the RowScope, Composer and Integer and passes them after the
 * captured values, with flag moved first.
 */
package com.bridavik.ui.features.activity.components;

import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class ActivityDetailLambda implements Function3 {
    public final boolean flag;
    public final String text;
    public final long time;

    public ActivityDetailLambda(String text, long time, boolean flag) {
        this.flag = flag;
        this.text = text;
        this.time = time;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        RowScope scope = (RowScope) p1;
        Composer composer = (Composer) p2;
        int intValue = (Integer) p3;
        return ActivityDetailComponentsKt.buttonLabelContent(this.flag, this.text, this.time, scope, composer, intValue);
    }
}
