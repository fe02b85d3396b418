/*
 * Single-argument callback that sends its one argument, together with a stored target object, to
 * one of three static functions chosen by an integer kind fixed at construction. Each branch casts
 * both values, so target and kind must be created as a matching pair.
 */
package com.bridavik.ui.features.activity.components;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

public final class ActivityCallbackAdapter implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public ActivityCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        // Kinds 0 and 1 have their own branch, and every other value goes to the Activity branch.
        // A target or argument of the wrong type throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                return VideoActivityPageKt$VideoActivityIntroScreen$2$2$1$1.setPreloading((MutableState) target, (Boolean) argument);
            case 1:
                return VideoActivityPlayerScreenKt.createPlayerView((androidx.media3.exoplayer.p_2) target, (Context) argument);
            default:
                return VideoActivityPlayerScreenKt.immersiveFullscreenDisposable((Activity) target, (DisposableEffectScope) argument);
        }
    }
}
