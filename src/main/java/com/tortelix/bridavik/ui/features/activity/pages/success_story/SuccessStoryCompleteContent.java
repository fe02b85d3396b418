/*
 * Adapts a one-argument callback: each call casts its argument to Integer and passes it, with the
 * captured MutableState, to updateHealthValue, returning that call's result.
 */
package com.tortelix.bridavik.ui.features.activity.pages.success_story;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class SuccessStoryCompleteContent implements Function1 {
    public final MutableState pagerState;

    public SuccessStoryCompleteContent(MutableState mutableState) {
        this.pagerState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {

        // A null argument passes the cast and reaches updateHealthValue as null, while a
        // non-Integer throws ClassCastException here.
        return SuccessStoryCompleteScreenKt$SuccessStoryCompleteScreen$1$1.updateHealthValue(
                (Integer) obj,
                pagerState);
    }
}
