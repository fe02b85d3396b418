/*
 * Supplies a float on demand by passing one held source object to one of two static scale readers,
 * chosen by a kind code fixed at construction; the float is boxed into the returned Object.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_breathing;

import com.tortelix.bridavik.ui.features.emergency.screens.LegacyEmergencyHelpContentKt;

import kotlin.jvm.functions.Function0;

import u0.c_2;

public final class BreathingFloatSupplier implements Function0 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int kind;
    public final c_2 source;

    public BreathingFloatSupplier(c_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        float value;
        switch (this.kind) {
            case 0:
                // Only kind 0 reads the breathing scale; every other code, including negative or
                // unexpected ones, goes to the default reader.
                value = DeepBreathingExerciseScreenKt.breathingScaleValue(source);
                break;
            default:
                value = LegacyEmergencyHelpContentKt.currentScaleValue(source);
                break;
        }
        return value;
    }
}
