/*
 * Captures a String, two longs and an int. When invoked with a Composer and an Integer, it passes
 * them to SymptomsRecoveryChartKt.recoveryChart. The constructor takes the String third, but the
 * call passes it first, ahead of both longs in their original order.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class SymptomsRecoveryChartLambda implements Function2 {
    public final String text;
    public final long firstValue;
    public final long secondValue;
    public final int flags;

    public SymptomsRecoveryChartLambda(long j, long j2, String str, int i) {
        this.text = str;
        this.firstValue = j;
        this.secondValue = j2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer changer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        return SymptomsRecoveryChartKt.recoveryChart(this.text, this.firstValue, this.secondValue, this.flags, changer, changed);
    }
}
