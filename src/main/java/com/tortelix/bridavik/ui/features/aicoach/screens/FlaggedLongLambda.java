/*
 * Adapts AiCoachScreenKt.flaggedContent to a two-argument Function2 by capturing a flag and a
 * long, while the composer and changed bits arrive at call time.
 */
package com.tortelix.bridavik.ui.features.aicoach.screens;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class FlaggedLongLambda implements Function2 {
    public final boolean flag;
    public final long value;

    /**
     * The parameter order is value then flag, but flaggedContent receives flag first.
     */
    public FlaggedLongLambda(long value, boolean flag) {
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        return AiCoachScreenKt.flaggedContent(flag, value, composer, changed);
    }
}
