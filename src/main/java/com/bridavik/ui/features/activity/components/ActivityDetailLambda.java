package com.bridavik.ui.features.activity.components;

import app.dispatch2.w1_2;

import fe.f_2;

import x1.l_2;

/**
 * Holds text, time and flag for buttonLabelContent. The constructor takes them as text, time,
 * flag, but invoke passes them as flag, text, time.
 */
public final class ActivityDetailLambda implements f_2 {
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
        w1_2 scope = (w1_2) p1;
        l_2 composer = (l_2) p2;
        // Unboxing throws NullPointerException if p3 is null.
        int intValue = (Integer) p3;
        return ActivityDetailComponentsKt.buttonLabelContent(this.flag, this.text, this.time, scope, composer, intValue);
    }
}
