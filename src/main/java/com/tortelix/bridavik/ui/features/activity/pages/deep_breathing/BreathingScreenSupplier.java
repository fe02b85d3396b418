/*
 * Defers a call that takes an int index and a held source object. Depending on kind, it returns
 * either the breathing exercise progress or the result of the detox screen's selected-time setter.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_breathing;

import com.tortelix.bridavik.ui.features.activity.pages.DetoxScreenKt;

import kotlin.jvm.functions.Function0;

import x1.v0_2;

public final class BreathingScreenSupplier implements Function0 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int kind;
    public final int index;
    public final v0_2 source;

    public BreathingScreenSupplier(int index, v0_2 source, int kind) {
        this.kind = kind;
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DeepBreathingExerciseScreenKt.exerciseProgress(index, source);
            // Any kind other than 0 reaches the detox call, not just 1.
            default:
                return DetoxScreenKt.invokeSetSelectedTime(index, source);
        }
    }
}
