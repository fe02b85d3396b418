/*
 * Captures every parameter of a wheel picker function so it can be re-invoked later as a
 * two-argument function taking a Composer and an int. The variant selects between the single wheel
 * target and the list target. Both receive the same captured values unchanged, followed by the two
 * call-time arguments.
 */
package com.tortelix.bridavik.ui.features.home.components;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class WheelPickerTwoArgCallback implements Function2 {
    public final int variant;
    public final int value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final float size;
    public final boolean enabled;
    /**
     * Passed through unchanged to the target; no code here reads or alters changed or defaults.
     */
    public final int changed;
    public final int defaults;

    public WheelPickerTwoArgCallback(int value, Function1 onValueChange, Modifier modifier, float size, boolean enabled, int changed, int defaults, int i) {
        this.variant = i;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.size = size;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 goes to wheelPickerRecompose and every other value goes to
        // wheelPickerListRecompose, with identical argument lists.
        switch (this.variant) {
            case 0:
                // The second argument arrives boxed and is unboxed with intValue, so a null second
                // argument throws NullPointerException before the target runs.
                return WheelPickerKt.wheelPickerRecompose(this.value, this.onValueChange, this.modifier, this.size, this.enabled, this.changed, this.defaults, (Composer)obj, ((Integer)obj2).intValue());
            default:
                return WheelPickerKt.wheelPickerListRecompose(this.value, this.onValueChange, this.modifier, this.size, this.enabled, this.changed, this.defaults, (Composer)obj, ((Integer)obj2).intValue());
        }
    }
}
