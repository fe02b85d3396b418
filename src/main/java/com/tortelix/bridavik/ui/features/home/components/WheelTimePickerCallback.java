package com.tortelix.bridavik.ui.features.home.components;

import fe.c_2;

import x1.v0_2;
import x1.x0_2;

public final class WheelTimePickerCallback implements c_2 {
    public final int variant;
    public final v0_2 selectedState;
    public final x0_2 valueState;

    public WheelTimePickerCallback(v0_2 selectedState, x0_2 valueState, int i) {
        this.variant = i;
        this.selectedState = selectedState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both variants receive the same two captured states. Variant 0 applies the primary wheel
        // and other variants the secondary. A null argument throws when unboxed.
        switch (this.variant) {
            case 0:
                return WheelTimePickerDialogKt.applyPrimaryWheelValue(this.selectedState, this.valueState, ((Integer)obj).intValue());
            default:
                return WheelTimePickerDialogKt.applySecondaryWheelValue(this.selectedState, this.valueState, ((Integer)obj).intValue());
        }
    }
}
