package com.tortelix.bridavik.ui.features.home.components;

import fe.c_2;
import fe.e_2;

import j2.s_2;

import x1.l_2;

/**
 * Holds every argument of a wheel picker call so the call can be repeated later with a new l_2 and
 * int.
 */
public final class WheelPickerTwoArgCallback implements e_2 {
    public final int variant;
    public final int value;
    public final c_2 onValueChange;
    public final s_2 modifier;
    public final float size;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * Variant comes last in the constructor but first among the fields, so call sites must pass
     * the arguments in this order.
     */
    public WheelPickerTwoArgCallback(int value, c_2 onValueChange, s_2 modifier, float size, boolean enabled, int changed, int defaults, int i) {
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
        // Both variants forward the captured values in the same order; only the target differs. A
        // null second argument throws NullPointerException when unboxed.
        switch (this.variant) {
            case 0:
                return WheelPickerKt.wheelPickerRecompose(this.value, this.onValueChange, this.modifier, this.size, this.enabled, this.changed, this.defaults, (l_2)obj, ((Integer)obj2).intValue());
            default:
                return WheelPickerKt.wheelPickerListRecompose(this.value, this.onValueChange, this.modifier, this.size, this.enabled, this.changed, this.defaults, (l_2)obj, ((Integer)obj2).intValue());
        }
    }
}
