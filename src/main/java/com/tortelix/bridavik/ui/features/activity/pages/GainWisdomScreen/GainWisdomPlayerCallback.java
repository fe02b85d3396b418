/*
 * Serves three one-argument callbacks from a single class, selected by a fixed index, with the
 * captured target cast per branch.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen;

import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;

import functions.Action1;
import runtime.DiaryEntry2;
import runtime.ValueState;

public final class GainWisdomPlayerCallback implements Action1 {
    // Selects which callback this instance runs; the target's type depends on it.
    public final int index;
    public final Object target;

    public GainWisdomPlayerCallback(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 takes an Integer argument with a ValueState target, and index 1 a Float with a
        // ValueState target. Other indices take a DiaryEntry2 argument with an
        // AudioPlayerViewModel target. Mismatched types throw ClassCastException at call time.
        switch (this.index) {
            case 0:
                return GainWisdomCompleteScreenKt$GainWisdomCompleteScreen$1$1.GainWisdomCompleteScreen$lambda$1$lambda$0((Integer) obj, (ValueState) this.target);
            case 1:
                return GainWisdomPlayerScreenKt.GainWisdomPlayerScreen$lambda$61$lambda$60((ValueState) this.target, (Float) obj);
            default:
                return GainWisdomPlayerScreenKt.GainWisdomPlayerScreen$lambda$54$lambda$53((AudioPlayerViewModel) this.target, (DiaryEntry2) obj);
        }
    }
}
