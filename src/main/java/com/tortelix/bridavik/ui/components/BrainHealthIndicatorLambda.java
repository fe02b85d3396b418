package com.tortelix.bridavik.ui.components;

import app.dispatch2.a0_2;

import fe.f_2;

import x1.l_2;

public final class BrainHealthIndicatorLambda implements f_2 {
    public final float value;
    public final long color;
    public final boolean flag;

    public BrainHealthIndicatorLambda(float value, long color, boolean flag) {
        this.value = value;
        this.color = color;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam, Object thirdParam) {
        // The target takes color before value, the reverse of the constructor's order.
        return BrainHealthIndicatorKt.brainHealthCardContent(this.color, this.value, this.flag, (a0_2) firstParam, (l_2) secondParam, ((Integer) thirdParam).intValue());
    }
}
