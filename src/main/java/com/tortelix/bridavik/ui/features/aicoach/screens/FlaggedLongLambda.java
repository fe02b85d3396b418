package com.tortelix.bridavik.ui.features.aicoach.screens;

import fe.e_2;

import x1.l_2;

public final class FlaggedLongLambda implements e_2 {
    public final boolean flag;
    public final long value;

    /**
     * Takes value before flag, while invoke passes flag before value to the target. Keep this
     * order when constructing.
     */
    public FlaggedLongLambda(long value, boolean flag) {
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        l_2 composer = (l_2) o;
        int changed = (Integer) o1;
        return AiCoachScreenKt.flaggedContent(flag, value, composer, changed);
    }
}
