/*
 * Forwards an integer wheel selection to one of two dialog handlers together with the captured
 * v0_2 and MutableState. Variant 0 targets the primary wheel handler, and any other variant
 * targets the secondary one.
 */
package com.tortelix.bridavik.ui.features.home.components;

import kotlin.jvm.functions.Function1;

import x1.v0_2;
import androidx.compose.runtime.MutableState;

public final class WheelTimePickerCallback implements Function1 {
    public final int variant;
    public final v0_2 selectedState;
    public final MutableState valueState;

    public WheelTimePickerCallback(v0_2 selectedState, MutableState valueState, int i) {
        this.variant = i;
        this.selectedState = selectedState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument is unboxed from Integer, so a null value throws
                // NullPointerException before either handler runs.
                return WheelTimePickerDialogKt.applyPrimaryWheelValue(this.selectedState, this.valueState, ((Integer)obj).intValue());
            default:
                return WheelTimePickerDialogKt.applySecondaryWheelValue(this.selectedState, this.valueState, ((Integer)obj).intValue());
        }
    }
}
