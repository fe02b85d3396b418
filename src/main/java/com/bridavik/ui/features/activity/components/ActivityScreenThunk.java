/*
 * No-argument thunk that hands its stored target to one of four static functions, chosen by kind,
 * and returns that function's result unchanged.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class ActivityScreenThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ActivityScreenThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 each cast target to a different type, and any other kind is treated as the
        // MutableState case. A kind paired with a target of the wrong type throws
        // ClassCastException here.
        switch (kind) {
            case 0:
                return VideoActivityPageKt$VideoActivityIntroScreen$2$2$1$1.isPlaybackBuffering((State) target);
            case 1:
                return AudioSessionListScreenKt.refreshViewModel((AudioViewModel) target);
            case 2:
                return DailyUrgeQuestionKt.invokeDeselect((kotlin.jvm.functions.Function1) target);
            default:
                return VideoActivityPlayerScreenKt.toggleControls((MutableState) target);
        }
    }
}
