package com.tortelix.bridavik.ui.features.activity.pages.success_story;

import fe.c_2;

import x1.x0_2;

public final class SuccessStoryCompleteContent implements c_2 {
    public final x0_2 pagerState;

    public SuccessStoryCompleteContent(x0_2 mutableState) {
        this.pagerState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {

        // A null argument is forwarded as a null Integer; any non-Integer argument throws
        // ClassCastException.
        return SuccessStoryCompleteScreenKt$SuccessStoryCompleteScreen$1$1.updateHealthValue(
                (Integer) obj,
                pagerState);
    }
}
