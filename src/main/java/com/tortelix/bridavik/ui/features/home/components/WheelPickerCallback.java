/*
 * Binds a captured float to one of two single-argument transforms, chosen by the variant: a wheel
 * item transform or a poster scale. The same float is passed to whichever target runs.
 */
package com.tortelix.bridavik.ui.features.home.components;

import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;

import kotlin.jvm.functions.Function1;

import q2.a0_2;

public final class WheelPickerCallback implements Function1 {
    public final int variant;
    public final float value;

    public WheelPickerCallback(int i, float f) {
        this.variant = i;
        this.value = f;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 casts its argument to f4.c_2 and any other variant casts to a0_2, so the
        // argument type must match the variant.
        switch (this.variant) {
            case 0:
                return WheelPickerKt.applyWheelItemTransform(this.value, (f4.c_2) obj);
            default:
                return ShareAchievementPosterKt.applyPosterScale(this.value, (a0_2) obj);
        }
    }
}
