/*
 * Holds a float value, a long color and a flag. When invoked with a ColumnScope, a Composer and a
 * boxed int, it passes them to BrainHealthIndicatorKt.brainHealthCardContent.
 */
package com.tortelix.bridavik.ui.components;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class BrainHealthIndicatorLambda implements Function3 {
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
        // The arguments go out in a different order from the fields: color comes before value,
        // then the flag and the three invoke arguments.
        return BrainHealthIndicatorKt.brainHealthCardContent(this.color, this.value, this.flag, (ColumnScope) firstParam, (Composer) secondParam, ((Integer) thirdParam).intValue());
    }
}
